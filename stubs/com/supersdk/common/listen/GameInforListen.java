// Stand-in for the platform SDK's listener (a sign-in and billing service that can't be had here).
package com.supersdk.common.listen;

public interface GameInforListen {
    void defeat(String s);

    void game_info_success(String s);

    void game_info_defeat(String s);
}
