/*
 * Declares the application class, which inherits all behavior from ApplicationBase.
 */
package com.renbetra

import app.di.ApplicationBase

class MyApplication : ApplicationBase()
