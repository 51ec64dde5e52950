// Stand-in for the platform SDK's application class (a sign-in and billing service that can't be
// had here): a plain Application.
package com.supersdk.application;

import android.app.Application;

public class SuperApplication extends Application {
}
