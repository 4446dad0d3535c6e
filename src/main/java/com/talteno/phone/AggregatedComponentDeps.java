package com.talteno.phone;

import app.di.hilt.a0_2;
import app.di.hilt.a1_2;
import app.di.hilt.a2_2;
import app.di.hilt.a3_2;
import app.di.hilt.b0_2;
import app.di.hilt.b1_2;
import app.di.hilt.b2_2;
import app.di.hilt.b3_2;
import app.di.hilt.c0_2;
import app.di.hilt.c1_2;
import app.di.hilt.c2_2;
import app.di.hilt.c3_2;
import app.di.hilt.d0_2;
import app.di.hilt.d1_2;
import app.di.hilt.d2_2;
import app.di.hilt.d3;
import app.di.hilt.e0_2;
import app.di.hilt.e1_2;
import app.di.hilt.e2_2;
import app.di.hilt.e3;
import app.di.hilt.f0_2;
import app.di.hilt.f1_2;
import app.di.hilt.f2_2;
import app.di.hilt.f3;
import app.di.hilt.g0_2;
import app.di.hilt.g1_2;
import app.di.hilt.g2_2;
import app.di.hilt.g3;
import app.di.hilt.h0_2;
import app.di.hilt.h1_2;
import app.di.hilt.h2_2;
import app.di.hilt.h3;
import app.di.hilt.i0_2;
import app.di.hilt.i1_2;
import app.di.hilt.i2_2;
import app.di.hilt.i3_2;
import app.di.hilt.j0_2;
import app.di.hilt.j1_2;
import app.di.hilt.j2_2;
import app.di.hilt.j3_2;
import app.di.hilt.k0_2;
import app.di.hilt.k1_2;
import app.di.hilt.k2_2;
import app.di.hilt.k3_2;
import app.di.hilt.l0_2;
import app.di.hilt.l1_2;
import app.di.hilt.l2_2;
import app.di.hilt.l3_2;
import app.di.hilt.m0_2;
import app.di.hilt.m1_2;
import app.di.hilt.m2_2;
import app.di.hilt.m3_2;
import app.di.hilt.n0_2;
import app.di.hilt.n1_2;
import app.di.hilt.n2_2;
import app.di.hilt.n3_2;
import app.di.hilt.o0_2;
import app.di.hilt.o1_2;
import app.di.hilt.o2_2;
import app.di.hilt.o3_2;
import app.di.hilt.p0_2;
import app.di.hilt.p1_2;
import app.di.hilt.p2_2;
import app.di.hilt.p3_2;
import app.di.hilt.q0_2;
import app.di.hilt.q1_2;
import app.di.hilt.q2_2;
import app.di.hilt.q3_2;
import app.di.hilt.r0_2;
import app.di.hilt.r1_2;
import app.di.hilt.r2_2;
import app.di.hilt.r3_2;
import app.di.hilt.s0_2;
import app.di.hilt.s1_2;
import app.di.hilt.s2_2;
import app.di.hilt.s3_2;
import app.di.hilt.t0_2;
import app.di.hilt.t1_2;
import app.di.hilt.t2_2;
import app.di.hilt.t3_2;
import app.di.hilt.u0_2;
import app.di.hilt.u1_2;
import app.di.hilt.u2_2;
import app.di.hilt.v0_2;
import app.di.hilt.v1_2;
import app.di.hilt.v2_2;
import app.di.hilt.w0_2;
import app.di.hilt.w1_2;
import app.di.hilt.w2_2;
import app.di.hilt.x0_2;
import app.di.hilt.x1_2;
import app.di.hilt.x2_2;
import app.di.hilt.y0_2;
import app.di.hilt.y1_2;
import app.di.hilt.y2_2;
import app.di.hilt.z0_2;
import app.di.hilt.z1_2;
import app.di.hilt.z2_2;

/**
 * Aggregated dependencies of the application's component tree.
 */
@dagger.hilt.internal.componenttreedeps.ComponentTreeDeps(aggregatedDeps = {ad.a_2.class, ad.b_2.class, ad.c_2.class, ad.d_2.class, ad.e_2.class, ad.f_2.class,
        ad.g_2.class, ad.h_2.class, ad.i_2.class, ad.j_2.class, ad.k_2.class, ad.l_2.class, ad.m_2.class, ad.n_2.class,
        ad.o_2.class, ad.p_2.class, ad.q_2.class, ad.r_2.class, ad.s_2.class, ad.t_2.class, ad.u_2.class, ad.v_2.class,
        ad.w_2.class, ad.x_2.class, ad.y_2.class, ad.z_2.class, a0_2.class, b0_2.class, c0_2.class, d0_2.class,
        e0_2.class, f0_2.class, g0_2.class, h0_2.class, i0_2.class, j0_2.class, k0_2.class, l0_2.class, m0_2.class,
        n0_2.class, o0_2.class, p0_2.class, q0_2.class, r0_2.class, s0_2.class, t0_2.class, u0_2.class, v0_2.class,
        w0_2.class, x0_2.class, y0_2.class, z0_2.class, a1_2.class, b1_2.class, c1_2.class, d1_2.class, e1_2.class,
        f1_2.class, g1_2.class, h1_2.class, i1_2.class, j1_2.class, k1_2.class, l1_2.class, m1_2.class, n1_2.class,
        o1_2.class, p1_2.class, q1_2.class, r1_2.class, s1_2.class, t1_2.class, u1_2.class, v1_2.class, w1_2.class,
        x1_2.class, y1_2.class, z1_2.class, a2_2.class, b2_2.class, c2_2.class, d2_2.class, e2_2.class, f2_2.class,
        g2_2.class, h2_2.class, i2_2.class, j2_2.class, k2_2.class, l2_2.class, m2_2.class, n2_2.class, o2_2.class,
        p2_2.class, q2_2.class, r2_2.class, s2_2.class, t2_2.class, u2_2.class, v2_2.class, w2_2.class, x2_2.class,
        y2_2.class, z2_2.class, a3_2.class, b3_2.class, c3_2.class, d3.class, e3.class, f3.class, g3.class, h3.class,
        i3_2.class, j3_2.class, k3_2.class, l3_2.class, m3_2.class, n3_2.class, o3_2.class, p3_2.class, q3_2.class,
        r3_2.class, s3_2.class, t3_2.class}, defineComponentDeps = {sc.a_2.class, sc.b_2.class, sc.c_2.class,
        sc.d_2.class, sc.e_2.class, sc.f_2.class, sc.g_2.class, sc.h_2.class, sc.i_2.class, sc.j_2.class, sc.k_2.class,
        sc.l_2.class, sc.m_2.class, sc.n_2.class, sc.o_2.class}, rootDeps = jc.a_2.class)
public final class AggregatedComponentDeps {
}
