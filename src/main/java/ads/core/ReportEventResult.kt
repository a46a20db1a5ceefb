package ads.core

/**
 * A ReportEvent call that the server took; its answer carries nothing.
 */
class ReportEventResult
