package api

/** The app's stored site content; its members come with the jobs that read them. */
class ContentRepository
