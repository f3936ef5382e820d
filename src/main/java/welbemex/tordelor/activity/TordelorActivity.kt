package welbemex.tordelor.activity

/** The base of the plugins' activities. */
open class TordelorActivity : BaseActivity()
