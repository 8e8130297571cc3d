// Stand-in for Facebook SDK: the SDK core settings and executor.
package j3;

import java.util.concurrent.Executor;

public final class q_2 {
    public static final q_2 a = new q_2();

    public static Executor c() {
        return Runnable::run;
    }
}
