// Stand-in for the navigation SDK's card-row button: a plain text button.
package com.baidu.navisdk.module.routeresultbase.view.template.cell.row;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RowButton extends TextView {
    public RowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
