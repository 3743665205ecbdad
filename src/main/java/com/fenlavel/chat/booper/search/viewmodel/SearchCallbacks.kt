package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

interface SearchCallbacks {
	/**
	 * initialSelectionId may be null when no result is preselected.
	 */
	fun showSearchResults(
		results: List<ContactSelection>,
		initialSelectionId: String?,
		onGetNavigateRoute: (NavigationRoute) -> Unit,
	)

	fun onSearchDismissed()
}
