package com.nd.sdp.uc.nduc;

import org.junit.rules.ExternalResource;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the user-center calls' io work at once on the test's thread; their results still reach the
 * main looper, which the tests idle.
 */
public class ImmediateIoRule extends ExternalResource {

    @Override
    protected void before() {
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
    }
}
