/*
 * Maps animation time to progress along a cubic Bezier curve that runs from (0,0) to (1,1), with
 * the two control points given at construction. getInterpolation first solves for the curve
 * parameter whose x equals the time, then returns the curve's y at that parameter.
 */
package novel.reader.view

import android.graphics.PointF
import android.view.animation.Interpolator
import kotlin.math.abs

class BezierInterpolator : Interpolator {

    private val coefficientA = PointF()
    private val coefficientB = PointF()
    private val coefficientC = PointF()
    private val startPoint: PointF
    private val endPoint: PointF

    // X对参数t的导数
    private fun derivativeX(t: Float): Float {
        return coefficientC.x + 2.0f * coefficientB.x * t + 3.0f * coefficientA.x * t * t
    }

    // 基于当前参数获取X的贝塞尔曲线值
    private fun bezierX(t: Float): Float {
        // These are the cubic's coefficients with the endpoints fixed at 0 and 1. They are
        // recomputed on every call, and derivativeX reads the x ones, so derivativeX must run
        // after bezierX.
        coefficientC.x = 3.0f * startPoint.x
        coefficientB.x = 3.0f * (endPoint.x - startPoint.x) - coefficientC.x
        coefficientA.x = 1.0f - coefficientC.x - coefficientB.x
        return t * (coefficientC.x + t * (coefficientB.x + t * coefficientA.x))
    }

    // 基于当前参数获取Y的贝塞尔曲线值
    fun bezierY(t: Float): Float {
        coefficientC.y = 3.0f * startPoint.y
        coefficientB.y = 3.0f * (endPoint.y - startPoint.y) - coefficientC.y
        coefficientA.y = 1.0f - coefficientC.y - coefficientB.y
        return t * (coefficientC.y + t * (coefficientB.y + t * coefficientA.y))
    }

    // 标准的牛顿求根解法，以找到参数t的X值。
    fun solveT(x: Float): Float {
        // Starts from t = x and takes at most 13 Newton steps, stopping early once x is within
        // 0.001. For example, control points (0,0) and (1,1) give x = 3t²−2t³, so x = 0.5 matches
        // at t = 0.5 before any step is taken.
        var t = x
        for (i in 1 until 14) {
            val xError = bezierX(t) - x
            if (abs(xError) < 0.001) {
                break
            }
            t -= xError / derivativeX(t)
        }

        return t
    }

    override fun getInterpolation(time: Float): Float {
        val t = solveT(time)
        return bezierY(t)
    }

    // 构造函数，必须将x值设为0〜1的范围。y可以是任意值
    constructor(startX: Float, startY: Float, endX: Float, endY: Float) : this(PointF(startX, startY), PointF(endX, endY))

    constructor(startPoint: PointF, endPoint: PointF) {

        // 验证
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw IllegalArgumentException("startX value must be in the range [0, 1]")
        }

        if (endPoint.x < 0 || endPoint.x > 1) {
            throw IllegalArgumentException("endX value must be in the range [0, 1]")
        }

        this.startPoint = startPoint
        this.endPoint = endPoint
    }

    companion object {
    }

}
