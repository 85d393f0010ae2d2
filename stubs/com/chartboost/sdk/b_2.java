package com.chartboost.sdk;

/**
 * Stand-in for Chartboost's delegate (an ad service's SDK, not rebuilt): the callbacks that
 * ChartboostAdapter overrides, under the names it uses. Their meaning is in the adapter's log texts.
 */
public interface b_2 {
    boolean a(String location);

    boolean b(String location);

    void c(String location);

    void a(String location, com.chartboost.sdk.b.a_2.b error);

    void d(String location);

    void e(String location);

    void f(String location);

    void g(String location);

    void h(String location);

    void a(String location, com.chartboost.sdk.b.a_2.a_3 error);

    boolean i(String location);

    void j(String location);

    void b(String location, com.chartboost.sdk.b.a_2.b error);

    void k(String location);

    void l(String location);

    void m(String location);

    void a(String location, int reward);

    void n(String location);

    void a();
}
