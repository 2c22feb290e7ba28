/*
 * Widget data that adds no fields to BaseJsonViewData.
 */
package com.torrerix.traffic.data

import com.torrerix.component.data.BaseJsonViewData

class DriverLessonViewData : BaseJsonViewData()
