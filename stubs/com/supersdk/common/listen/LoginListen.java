// Stand-in for the platform SDK's listener (a sign-in and billing service that can't be had here).
package com.supersdk.common.listen;

public interface LoginListen {
    void defeat(String s);

    void login_success(String s);

    void login_defeat(String s);
}
