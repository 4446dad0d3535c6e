package com.talteno.phone.ui.main.viewmodel

import app.api.AccountApi
import app.api.OtaService
import app.api.RoadBookService
import com.talteno.phone.base.CommonViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The main page's view model, with the services its Hilt module hands in. No screen of the tree
 * calls members of its own, so it holds only those and what CommonViewModel gives.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val otaService: OtaService,
    private val accountService: AccountApi.Service,
    private val roadBookService: RoadBookService,
) : CommonViewModel()
