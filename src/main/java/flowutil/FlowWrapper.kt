package flowutil

import kotlinx.coroutines.flow.Flow

/** [upstream] as it is, behind a type of its own. */
class FlowWrapper<T>(upstream: Flow<T>) : Flow<T> by upstream
