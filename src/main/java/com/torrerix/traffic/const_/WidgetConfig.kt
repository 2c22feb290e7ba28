package com.torrerix.traffic.const_

import com.torrerix.traffic.view.CoolDriverView
import com.torrerix.traffic.view.DriverClassView
import com.torrerix.traffic.view.DriverExamView
import com.torrerix.traffic.view.DriverExeView
import com.torrerix.traffic.view.DriverLessonView
import com.torrerix.traffic.view.DriverPassSubView
import com.torrerix.traffic.view.DriverTypeExamView
import com.torrerix.traffic.view.EnjoyHealthEntryView
import com.torrerix.traffic.view.EnjoyHealthView
import com.torrerix.traffic.view.EverydayChallengeView
import com.torrerix.traffic.view.LuckyCalendarRemoveView
import com.torrerix.traffic.view.RecordRouteView
import com.torrerix.traffic.view.SignBoomAllView
import com.torrerix.traffic.view.SignBoomView
import com.torrerix.traffic.view.StepCountRecordView
import com.torrerix.traffic.view.StepCountView
import com.torrerix.traffic.view.TestScoreView
import com.torrerix.traffic.view.TouristRatingView
import com.torrerix.traffic.view.TravelPlanView
import com.torrerix.traffic.view.WalkEveryday
import unnamed.WidgetInitializer

class WidgetConfig : WidgetInitializer {
    override fun init(widgetMap: MutableMap<String, String>) {
        widgetMap[WidgetType.COOL_DRIVER_VIEW.value] = CoolDriverView::class.java.canonicalName
        widgetMap[WidgetType.RECORD_ROUTE.value] = RecordRouteView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_TYPE_EXAM_VIEW.value] =
            DriverTypeExamView::class.java.canonicalName
        widgetMap[WidgetType.STEP_COUNT.value] = StepCountView::class.java.canonicalName
        widgetMap[WidgetType.TOURIST_RATING.value] = TouristRatingView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_LESSON_VIEW.value] = DriverLessonView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_EXAM_VIEW.value] = DriverExamView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_CLASS_VIEW.value] = DriverClassView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_EXE_VIEW.value] = DriverExeView::class.java.canonicalName
        widgetMap[WidgetType.LUCKY_CALENDAR_REMOVE_VIEW.value] =
            LuckyCalendarRemoveView::class.java.canonicalName
        widgetMap[WidgetType.WALK_EVERY_DAY.value] = WalkEveryday::class.java.canonicalName
        widgetMap[WidgetType.TRAVEL_PLAN.value] = TravelPlanView::class.java.canonicalName
        widgetMap[WidgetType.SIGN_BOOM_VIEW.value] = SignBoomView::class.java.canonicalName
        widgetMap[WidgetType.SIGN_BOOM_ALL_VIEW.value] = SignBoomAllView::class.java.canonicalName
        widgetMap[WidgetType.EVERYDAY_CHALLENGE_VIEW.value] =
            EverydayChallengeView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_PASS_SUB_VIEW.value] =
            DriverPassSubView::class.java.canonicalName
        widgetMap[WidgetType.TEST_SCORE_VIEW.value] = TestScoreView::class.java.canonicalName
        widgetMap[WidgetType.ENJOY_HEALTH_VIEW.value] = EnjoyHealthView::class.java.canonicalName
        widgetMap[WidgetType.ENJOY_HEALTH_ENTRY_VIEW.value] = EnjoyHealthEntryView::class.java.canonicalName
        widgetMap[WidgetType.STEP_COUNT_RECORD_VIEW.value] =
            StepCountRecordView::class.java.canonicalName
    }
}
