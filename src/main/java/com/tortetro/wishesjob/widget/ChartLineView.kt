/*
 * Draws a line chart with a grid, axes, Y tick labels, alternate X labels from a fixed list of
 * twelve, a smoothed curve through the data, a highlighted focus point and a gradient fill under
 * the curve. Callers pass values and a focus index to updateValue, which stores them and calls
 * invalidate. Each onDraw then recomputes the scale and point positions before drawing. All paints
 * and the single path are created once in init and reused. mTextPaint's colour and size are
 * changed between steps, so the drawing order inside onDraw matters.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 自定义折线图--带X轴和Y轴 及坐标
 */
class ChartLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Top of the Y scale, recomputed on every draw. It is never below 25, because it starts at 20
     * and is then raised to the next multiple of 5.
     */
    private var mMaxValue = 0f
    /**
     * Pixel height of one of the five grid bands.
     */
    private var mStepY = 0f
    /**
     * Pixel width of one X slot: the plot width divided by the twelve labels.
     */
    private var mStepX = 0f

    private val mDataListY = mutableListOf<Float>()

    /**
     * The size of this list, not the number of Y values, sets the X spacing. Points therefore fill
     * slots from the left.
     */
    private val mDataListX = mutableListOf<String>( "01","02","03","04","05","06","07","08","09","10","11","12")

    /**
     * Index that gets the vertical marker line and the circled point. It defaults to 11, the last
     * label slot. The line is drawn even when no data point exists at that index.
     */
    private var mFocusPosition = mDataListX.size - 1



    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Margins in pixels, set in initPaint through AutoSizeUtils.mm2px.
     */
    private var mSpaceTop = 0f
    private var mSpaceLeft = 0f
    private var mSpaceBottom = 0f


    private lateinit var mLinePaint: Paint

    //线上的点画笔
    private lateinit var mCirclePaint: Paint
    private lateinit var mCirclePaint2: Paint
    private lateinit var mCurvePaint: Paint
    private lateinit var mTextPaint: Paint

    private lateinit var scorePaint: Paint
    private lateinit var shadowPaint: Paint


    //阴影画笔
    private lateinit var mShadowPaint: Paint

    /**
     * One path serves both steps. toDrawLine builds and strokes the curve, then drawArea extends
     * and closes the same path to fill under it.
     */
    private lateinit var baseLinePath:Path
    // 曲线平滑参数
    private val smoothness:Float = 0.36F

    /**
     * Pixel positions of the data points, one per Y value, rebuilt by measureXY on each draw.
     */
    private var mPointFList = mutableListOf<PointF>()



    init {
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHeight = measuredHeight.toFloat()
        mWidth = measuredWidth.toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Must run first, because every later step reads mStepX, mStepY, mMaxValue or mPointFList.
        measureXY()
        drawXYLine(canvas)
        drawXYLabel(canvas)
        toDrawLine(canvas)

    }


    private fun initPaint() {

        //初始化间距
        mSpaceBottom = AutoSizeUtils.mm2px(context, 52f).toFloat()
        mSpaceLeft = AutoSizeUtils.mm2px(context, 58f).toFloat()
        mSpaceTop = AutoSizeUtils.mm2px(context, 20f).toFloat()

        mTextPaint = Paint().apply {
            isAntiAlias = true
        }

        mShadowPaint = Paint().apply {
            isAntiAlias = true
            color = 0x50ffffff
            style = Paint.Style.FILL
        }

        mLinePaint = Paint().apply {
            color = Color.parseColor("#17CAAA")
            isAntiAlias = true
            // Adds 0.5 as if rounding, but the result stays a Float.
            textSize = dp2px(context, 12)
            strokeWidth = dp2px(context, 1)

        }


        shadowPaint = Paint().apply {
            color = Color.parseColor("#CBF2ED")
            isAntiAlias = true
        }


        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2877FF")
            strokeWidth = AutoSizeUtils.mm2px(context, 4f).toFloat()
            style = Paint.Style.STROKE
        }
        mCirclePaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        mCurvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2877FF")
            strokeWidth = AutoSizeUtils.mm2px(context, 4f).toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }


        scorePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        scorePaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#DDDDDD")
            strokeWidth = 1f
        }
        baseLinePath = Path()

    }


    /**
     * 计算高度、宽度、间隔
     */
    private fun measureXY() {
        //获取Y值最大值，并得到Y轴需要的最大值
        mMaxValue = 20f
        // Only values above the floor of 20 raise the maximum.
        mDataListY.forEach {
            if (mMaxValue < it) {
                mMaxValue = it
            }
        }
        //将Y轴最大值调整为大于当前值的5的倍数
        mMaxValue += 5f - mMaxValue % 5
        //获取Y轴等分值
        mStepY = (mHeight - mSpaceBottom - mSpaceTop) / 5

        //获取X轴等分值
        mStepX = (mWidth - mSpaceLeft) / mDataListX.size

        //添加坐标点
        mPointFList.clear()
        mDataListY.forEachIndexed { index, y ->
            mPointFList.add(
                PointF(
                    (mSpaceLeft + mStepX * index),
                    ((mHeight - mSpaceTop - mSpaceBottom) / mMaxValue * (0 - y)
                            + mHeight - mSpaceTop - mSpaceBottom + mSpaceTop)
                )
            )
        }

    }


    //先画X，Y轴
    private fun drawXYLine(canvas: Canvas) {


        //画横向网格线
        mTextPaint.apply {
            //设置宽度
            strokeWidth = AutoSizeUtils.mm2px(context, 3f).toFloat()
            //设置颜色
            color = Color.parseColor("#0A000000")
        }

        (0..4).forEach {
            canvas.drawLine(mSpaceLeft, mSpaceTop + it * mStepY, mWidth, mSpaceTop + it * mStepY, mTextPaint)
        }



        //画X轴
        mTextPaint.color = Color.parseColor("#33000000")

        canvas.drawLine(mSpaceLeft, mHeight - mSpaceBottom, mWidth, mHeight - mSpaceBottom, mTextPaint)

        //画Y轴
        canvas.drawLine(mSpaceLeft, mSpaceTop, mSpaceLeft, mHeight - mSpaceBottom, mTextPaint)



        mTextPaint.color = Color.parseColor("#332877FF")

        //竖线
        canvas.drawLine(mSpaceLeft + mFocusPosition * mStepX, mSpaceTop, mSpaceLeft + mStepX * mFocusPosition , mHeight - mSpaceBottom, mTextPaint)
    }

    //画X轴和Y轴上的标注
    private fun drawXYLabel(canvas: Canvas) {
        //标注颜色
        mTextPaint.color = Color.parseColor("#73000000")

        //标注文字大小
        mTextPaint.textSize = AutoSizeUtils.mm2px(context, 26f).toFloat()
        val rect = Rect()
        /**
         * 画Y轴上的标注 等分
         */

        var temp: String
        (0..5).forEach {
            // The maximum is a multiple of 5, so this step is exact. Example: max 40 gives labels
            // 0, 8, 16, 24, 32 and 40.
            val i: Int  = (mMaxValue / 5).toInt()
            temp = (i * it).toString()
            mTextPaint.getTextBounds(temp, 0, temp.length, rect)
            // Centred horizontally at one third of the left margin. The baseline is shifted down
            // by half the text height so each label sits centred on its grid line.
            canvas.drawText(
                temp, mSpaceLeft / 3 - rect.width() / 2, mHeight - mSpaceBottom + rect.height() / 2 - it * mStepY, mTextPaint
            )
        }


        mTextPaint.apply {
            color = Color.parseColor("#666666")
            textSize = AutoSizeUtils.mm2px(context, 33f).toFloat()
        }

        //画X轴上的等分标注

        mDataListX.forEachIndexed { index, _ ->
            if (index % 2 != 0) {
                mTextPaint.getTextBounds(mDataListX[index], 0, mDataListX[index].length, rect)
                canvas.drawText(
                    mDataListX[index], mSpaceLeft + index * mStepX - rect.width() / 2, mHeight - mSpaceBottom / 4 + rect.height() / 2, mTextPaint
                )
            }

        }

    }


    private fun toDrawLine(canvas: Canvas) {
        if (mPointFList.isEmpty()) {
            return
        }

        // Copies the points, so drawArea uses the same count as the curve.
        val mPath = mutableListOf<PointF>().apply {
            addAll(mPointFList)
        }
        baseLinePath.reset()

        // 绘制原始数据点及其连线，x，y为坐标点
        baseLinePath.moveTo(mPath[0].x, mPath[0].y)


        var beforePoint : PointF
        var curPoint: PointF
        var afterPoint: PointF
        //绘制曲线路径
        var preP2x = 0f // 上一个绘制点的控制点2的坐标x
        var preP2y = 0f // 上一个绘制点的控制点2的坐标y

        for (i in 1 until mPath.size) {
            curPoint = mPath[i] // 当前绘制点
            beforePoint = mPath[i-1] // 当前绘制点的前一个点

            // 当前绘制点的控制点1的坐标x ,y
            val p1x: Float = beforePoint.x + preP2x
            val p1y: Float = beforePoint.y + preP2y

            // 判断是否最后一个点
            val lastIndex: Boolean = (i + 1 >= mPath.size)

            // 控制点2索引，最后一个点时，返回它本身
            val willIndex = if (lastIndex) i else i + 1
            // At the last point the "next" point is the point itself, which flattens the final
            // tangent.
            afterPoint = mPath[willIndex]

            // 当前绘制点的控制点2的坐标x, y
            val p2x: Float = (afterPoint.x - beforePoint.x) / 2 * smoothness
            // Half the span from the previous point to the next point, scaled by smoothness. It is
            // used as a backward offset from the current point and as the forward offset for the
            // next segment.
            val p2y: Float = (afterPoint.y - beforePoint.y) / 2 * smoothness

            // 下一个绘制点的控制点1由当前控制点2的偏移得出
            preP2x = p2x
            preP2y = p2y

            // 控制点1与当前点y相等时，控制点2使用相同的y值
            val mP1y = if ((p1y == curPoint.y)) p1y else curPoint.y - p2y

            // 将三次贝塞尔曲线添加到path中
            baseLinePath.cubicTo(p1x, p1y, curPoint.x - p2x, mP1y, curPoint.x, curPoint.y)
        }


        //画曲线
        canvas.drawPath(baseLinePath, mCurvePaint)

        // Only the point at mFocusPosition is marked: a stroked blue ring with a smaller white
        // filled circle drawn over its centre.
        mPointFList.forEachIndexed { index, pointF ->
            val x = mPointFList[index].x
            val y = mPointFList[index].y
            val value = mDataListY[index]
            if(index == mFocusPosition){
                //画选中点
                canvas.drawCircle(x, y, AutoSizeUtils.mm2px(context, 7f).toFloat(), mCirclePaint)
                canvas.drawCircle(x, y, AutoSizeUtils.mm2px(context, 3f).toFloat(), mCirclePaint2)
            }
        }

        //阴影区域
        drawArea(canvas,mPath)

    }

    private fun drawArea(canvas: Canvas, mPath: MutableList<PointF>) {
        //阴影
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            measuredHeight.toFloat(),
            intArrayOf(Color.parseColor("#8f2877FF"), Color.parseColor("#4f2877FF"), Color.parseColor("#0a2877FF")),
            floatArrayOf(0.5f, 0.65f, 0.85f),
            Shader.TileMode.REPEAT
        )
        mShadowPaint.shader = shader
        if (mPath.isEmpty() || mPointFList.size == 0) {
            return
        }
        // Drops from the last curve point to the X axis, runs back to the first point's X and
        // closes the path. The fill therefore covers the region between the curve and the axis.
        baseLinePath.lineTo(mPointFList[mPath.size-1].x, mHeight - mSpaceBottom)

        baseLinePath.lineTo(mPointFList[0].x, mHeight - mSpaceBottom)

        baseLinePath.close()
        canvas.drawPath(baseLinePath, mShadowPaint)
    }


    fun dp2px(dp: Float) = dp * resources.displayMetrics.density + 0.5f
    fun dp2px(context: Context, dpVal: Int): Float {
        return dpVal * context.resources.displayMetrics.density + 0.5f
    }

    //设置显示的数据
    fun updateValue(dataListY: List<Float>, focusPosition :Int) {
        //每次添加数据前，清空集合
        mDataListY.clear()
        if (dataListY.isEmpty()) {
            invalidate()
            return
        }
        // The index is stored without checking it against the size of the list.
        mFocusPosition = focusPosition
        mDataListY.addAll(dataListY)
        invalidate()
    }



}
