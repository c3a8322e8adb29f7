/*
 * A source of the frames for one write to the box.
 */
package app.core;

import java.util.List;

/**
 * Something that gives the frames to write to the vubox, in order.
 */
public interface FrameSource {
    List<Frame> getFrames();
}
