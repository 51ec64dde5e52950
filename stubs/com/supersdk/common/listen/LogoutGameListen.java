// Stand-in for the platform SDK's listener (a sign-in and billing service that can't be had here).
package com.supersdk.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}
