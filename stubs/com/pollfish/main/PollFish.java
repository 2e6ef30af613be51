// Stand-in for the Pollfish survey SDK: the survey service is not rebuilt, so no survey shows.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {

    public static void initWith(Activity activity, ParamsBuilder params) {
    }

    public static class ParamsBuilder {
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder indicatorPosition(Position position) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
