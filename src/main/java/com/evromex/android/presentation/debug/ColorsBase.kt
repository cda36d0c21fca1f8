package com.evromex.android.presentation.debug

/** A colour palette: each of its properties is one colour (the Compose colours screen lists them). */
interface ColorsBase
