// Stand-in for the platform SDK's listener (a sign-in and billing service that can't be had here).
package com.supersdk.common.listen;

public interface LogoutListen {
    void defeat(String s);

    void logout_success(String s);

    void logout_defeat(String s);
}
