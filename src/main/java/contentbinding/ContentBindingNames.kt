package contentbinding

/** The tab page view model under the name the content pipeline controller imports. */
typealias ContentViewModel = app.contentbinding.ContentViewModel

/** The tabbed view's view model under the name the content pipeline controller imports. */
typealias TabbedContentViewModel = app.contentbinding.PageListViewModel
