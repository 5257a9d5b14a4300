/*
 * Hilt application entry point; its work comes from the Hilt_LumenApp base class.
 */
package com.solbedor.player

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class LumenApp : Hilt_LumenApp()
