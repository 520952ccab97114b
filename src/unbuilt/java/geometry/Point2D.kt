package geometry

import mathutil.MathUtils
import mathutil.PointSource
import kotlin.math.atan2

class Point2D(var x: Float = 0f, var y: Float = 0f) {
    /**
     * Measures the directions from this point to the current and to the stored coordinates of
     * the given point, and returns their difference wrapped by [MathUtils.wrapAngle]. A result just
     * below the wrap range counts as zero.
     *
     * @param c The other point.
     * @return The wrapped difference.
     */
    fun angleDiff(c: PointSource): Float {
        // Both directions are measured from this same point, so only the other point's move from
        // its stored to its current position changes the result.
        val direction = atan2(c.y() - y, c.x() - x)
        val directionP = atan2(c.coords[1] - y, c.coords[0] - x)
        val angle = direction - directionP
        // The cut-off is PI - 1e-4, so a wrapped value such as 3.1415 returns 0.
        return MathUtils.wrapAngle(angle, MathUtils.PI).let { if (it > MathUtils.PI - 1e-4f) 0f else it }
    }
}
