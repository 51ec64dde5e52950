// Stand-in for the platform SDK's listener (a sign-in and billing service that can't be had here).
package com.supersdk.common.listen;

public interface PayListen {
    void defeat(String s);

    void pay_success(String s);

    void pay_defeat(String s);
}
