package geometry

import mathutil.MathUtils
import mathutil.PointSource

class Point2D(var x: Float = 0f, var y: Float = 0f) {
    /**
     * Measures from this point to the current and to the stored coordinates of the given
     * point, and returns their difference wrapped by [MathUtils.wrapAngle]. A result just
     * below the wrap range counts as zero.
     *
     * @param c The other point.
     * @return The wrapped difference.
     */
    fun angleDiff(c: PointSource): Float {
        // Both distances are measured from this same point, so only the other point's move from
        // its stored to its current position changes the result.
        val distance = MathUtils.hypot(c.x() - x, c.y() - y)
        val distanceP = MathUtils.hypot(c.coords[0] - x, c.coords[1] - y)
        val angle = distance - distanceP
        // The cut-off is PI - 1e-4, so a wrapped value such as 3.1415 returns 0.
        return MathUtils.wrapAngle(angle, MathUtils.PI).let { if (it > MathUtils.PI - 1e-4f) 0f else it }
    }
}
