/*
 * Search result view model typed to NetRepository; it adds no members.
 */
package com.evnelia.dudu.ui.search.viewmodel

import com.jallenia.base.base.BaseViewModel
import unnamed.NetRepository

class SearchResultViewModel : BaseViewModel<NetRepository>() {

}
