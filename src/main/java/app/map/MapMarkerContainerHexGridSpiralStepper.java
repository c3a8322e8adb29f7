package app.map;

/**
 * The MapMarkerContainerHexGridSpiralStepper steps through the cells
 * of the hex grid along a spiral around a start position.
 * It keeps track of the laps it already passed and how many steps were
 * performed in the current lap
 */
public class MapMarkerContainerHexGridSpiralStepper {
    private MapMarkerContainerHexGrid.MapMarkerGridPosition _position;
    /**
     * The level is the current ring around the start; in each direction the stepper takes as many
     * steps as the level number.
     */
    private int _level = 1;
    private int _direction = 0;
    private int _stepCounter = 0;
    private int _stepsForDirection = 1;

    /**
     * Initializes the stepper that then *itself* can be used to move into a direction.
     *
     * @param startPosition This position will be returned by the first step.
     */
    public MapMarkerContainerHexGridSpiralStepper(MapMarkerContainerHexGrid.MapMarkerGridPosition startPosition) {
        _position = startPosition;
    }

    public MapMarkerContainerHexGrid.MapMarkerGridPosition stepAndGetNextNodeInSpiral() {

        // The first call returns the start position unchanged.
        if (_stepCounter == 0) {
            _stepCounter++;
            return _position; // start point
        }

        int[][] offsets = {
                {-1, 1},
                {1, 1},
                {1, 0},
                {0, -1},
                {0, -1},
                {0, -1},
                {-1, 0},
                {-1, -1}
        };

        if (_stepCounter == 1) {
            // The second call always makes one fixed move using offset index 5.
            _position = _position.getMovedPosition(offsets[5][0], offsets[5][1]);
            _stepCounter++;
            return _position;
        }

        // Directions are 0-based because this makes it easier to advance through the array,
        // so we can simply increment the index to advance to the next direction.
        int direction = _direction;
        // In direction 5, the last step of a ring uses offset 7 and the other steps use offset 6,
        // but only from level 2 on.
        if (_direction == 5 && _stepsForDirection >= _level) {
            // The last step of direction 5 uses a special offset.
            direction = 7;
        } else if (_direction == 5 && _level > 1) {
            direction = 6;
        }


        int xMove = offsets[direction][0];
        int yMove = offsets[direction][1];

        _position = _position.getMovedPosition(xMove, yMove);

        _stepsForDirection++;

        if (_stepsForDirection > _level) {
            _stepsForDirection = 1;
            // changing directions. For this, reset the step
            // counter and advance to the next direction.
            _direction++;
        }

        // if we reached the last direction, reset to
        // first and advance to the next level.
        // All levels starts with the equal first direction.
        if (_direction >= 6) {
            _direction = 0;
            _level++;
        }

        _stepCounter++;
        return _position;
    }
}
