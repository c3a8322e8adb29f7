/*
 * Turns fleet API polygon vertices into a LatLng list, skipping any vertex with a null index, lat
 * or lon. It keeps a running bounding box of the points and reverses a list that is not clockwise.
 */
package app.model

import com.google.android.gms.maps.model.LatLng
import com.sysarel.fleetapi.model.Polygon
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class PolygonViewModel(polygon: Polygon) {

	val coordinates = arrayListOf<LatLng>()

	private var minCoordinate: LatLng? = null
	private var maxCoordinate: LatLng? = null

	init {
		polygon.coordinates.forEach { coordinates ->
			val index = coordinates.index
			val lat = coordinates.lat
			val lon = coordinates.lon

			if (index != null && lat != null && lon != null) {
				// Inserts at the vertex's own index, so each index must lie between 0 and the
				// current size when it arrives, or ArrayList.add throws.
				addCoordinate(
					index = index,
					point = LatLng(lat, lon)
				)
			}
		}

		if (!isClockwise()) {
			invert()
		}
	}

	/**
	 * The Shoelace Formula
	 **/
	@Suppress("LocalVariableName")
	fun isClockwise(): Boolean {
		// Twice the signed area with longitude as x; for (0,0),(1,0),(1,1),(0,1) the terms sum to
		// 2, so the result is false, and an empty list also gives 0 and false.
		var area = 0.0
		val N = coordinates.size
		for (i in 0 until N) {
			area += coordinates[i].longitude * coordinates[(i + 1) % N].latitude -
					coordinates[(i + 1) % N].longitude * coordinates[i].latitude
		}
		return area < 0
	}

	private fun addCoordinate(index: Int, point: LatLng) {
		coordinates.add(index, point)
		// Componentwise minimum: after (1,5) and (3,2) it holds (1,2), which need not be a vertex.
		minCoordinate = minCoordinate.run {
			when {
				this != null -> LatLng(
					latitude.coerceAtMost(point.latitude), longitude.coerceAtMost(
						point.longitude
					)
				)
				else -> point
			}
		}
		maxCoordinate = maxCoordinate.run {
			when {
				this != null -> LatLng(
					latitude.coerceAtLeast(point.latitude), longitude.coerceAtLeast(
						point.longitude
					)
				)
				else -> point
			}
		}
	}

	fun invert() {
		coordinates.reverse()
	}
}
