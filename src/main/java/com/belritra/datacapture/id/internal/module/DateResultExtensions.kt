package com.belritra.datacapture.id.internal.module

import com.belritra.datacapture.core.internal.module.common.date.NativeDate
import com.belritra.datacapture.id.data.DateResult

/**
 * A native date as a [DateResult]; a day or month of 0 is missing.
 */
fun NativeDate.toDateResult(): DateResult =
    DateResult(day.takeIf { it > 0 }, month.takeIf { it > 0 }, year)
