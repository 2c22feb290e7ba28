/*
 * A widget that shows its class name on its theme background.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.util.AttributeSet

class StepCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PlainWidgetView(context, attrs)
