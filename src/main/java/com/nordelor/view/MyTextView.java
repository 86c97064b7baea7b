/*
 * Draws the text one character at a time with its own Paint and wraps to a new row whenever the
 * next glyph would overflow a precomputed width. The constructor reads size, color, padding and
 * margin from a custom attribute namespace and derives that width from the screen width. onDraw
 * lays out the characters, starts a new row at each '\n', and on its first pass resizes the view
 * to fit the rows it drew.
 */
package com.nordelor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *@desc 自定义TextView实现自动分行显示 。
 **/
public class MyTextView extends TextView
{
    /**
     * Also serves as the row height: row r's baseline sits at (r + 1) * textSize.
     */
    private float textSize;
    private int textColor;
    private String text;
    /**
     * The size, color, padding and margin attributes are read from this namespace; their integer
     * defaults are stored as floats.
     */
    private final String namespace = "http://com.nordelor.view.TextView";

    private float paddingLeft;
    private float paddingRight;

    private float marginLeft;
    private float marginRight;

    private float textShowWidth;
    /**
     * Set after the first draw, so setHeight runs only once and later text changes keep that first
     * height.
     */
    private boolean tmp = false;

    private Paint paint1 = new Paint();

    public MyTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        textSize = attrs.getAttributeIntValue(namespace, "textSize", 15);
        textColor = attrs.getAttributeIntValue(namespace, "textColor", Color.WHITE);
        paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
        paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
        System.out.println("111111111111111111111111111marginLeft=" + marginLeft);

        paint1.setTextSize(textSize);
        paint1.setColor(textColor);
        paint1.setAntiAlias(true); // 打开抗锯齿
        // Usable row width is the display width minus both paddings and both margins, e.g. 1080 -
        // 10 - 10 - 0 - 0 = 1060 px; the cast requires context to be an Activity.
        textShowWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - paddingLeft - paddingRight - marginLeft - marginRight;

    }


    /**
     * super.onDraw is not called, so only this character-by-character drawing with paint1 appears
     * on screen.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        int row = 0; // 行数
        float colLength = 0; // 当前行已绘制的宽度

        // Rereads the current text on every draw, replacing the value taken from the XML
        // attribute.
        text = getText().toString();
        if (text != null)
        {
            char[] textChar = text.toCharArray(); // 文本的各个字符

            for (int i = 0; i < textChar.length; i++)
            {
                float colLengthTmp = paint1.measureText(textChar, i, 1);

                if (textChar[i] == '\n')
                {
                    row++;
                    colLength = 0;
                    continue;
                }
                else if ((textShowWidth - colLength) < colLengthTmp)
                {
                    // 换行
                    row++;
                    // A row wraps when the space left is narrower than this glyph: with width 100
                    // and 30 px glyphs, the fourth glyph sees 100 - 90 = 10 < 30 and starts row 1.
                    colLength = 0;
                }
                canvas.drawText(textChar, i, 1, colLength + paddingLeft, (row + 1) * textSize, paint1);// 逐字
                colLength = colLength + colLengthTmp;
            }

            if (!tmp)
            {
                // Leaves one spare row below the last one drawn: text ending on row 2 (three rows)
                // gives (2 + 2) * textSize.
                int height = ((row + 2) * (int)textSize);
                this.setHeight(height);
            }

            tmp = true;
        }
    }
}
