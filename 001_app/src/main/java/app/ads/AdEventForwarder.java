package app.ads;

import j8.b_2;
import j8.c_2;

import wf.d_2;
import wf.h_2;

// Resumes the suspended caller once the callback fires.
public final class AdEventForwarder implements c_2 {
    public final d_2<sf.i_2> events;

    public AdEventForwarder(h_2 continuation) {
        this.events = continuation;
    }

    @Override
    public final void a(b_2 event) {
        this.events.i(sf.i_2.a);
    }
}
