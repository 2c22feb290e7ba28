package com.torrerix.traffic.viewmodel

import android.content.Context
import com.torrerix.component.database.DatabaseProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The chosen subject (0 subject one, 1 subject four) and the completed-question counts. */
class DriverClassViewModel {
    private val modeFlow = MutableStateFlow(0)
    /**
     * Exposed read-only; only setMode changes it.
     */
    val mode: StateFlow<Int> = modeFlow
    val completedQuestions1: StateFlow<Int> = MutableStateFlow(0)
    val completedQuestions2: StateFlow<Int> = MutableStateFlow(0)

    fun setMode(mode: Int) {
        modeFlow.value = mode
    }

    /** No question store exists here, so the counts keep their values. */
    fun updateCompletedQuestions() = Unit

    /**
     * Hands the context to DatabaseProvider.
     */
    fun initDatabase(context: Context) = DatabaseProvider.setContext(context)
}
