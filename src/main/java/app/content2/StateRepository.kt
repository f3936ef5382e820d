package app.content2

/** The screen's navigation state: what Back pops and what a reset clears. */
class StateRepository
