package welbemex.tordelor.logging

/** The app's logging back end, handed to the logging data. */
class LoggerFacade
