package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

interface SearchCallbacks {
	/**
	 * name may be null when no group name was given.
	 */
	fun startNewGroupChat(
		selection: List<ContactSelection>,
		name: String?,
		navigate: (NavigationRoute) -> Unit,
	)

	fun onSearchDismissed()
}
