/*
 * Minimizes Heuristic.calculateFitness from a start point with Powell's direction-set method.
 * powell repeatedly line-minimizes along each column of a direction matrix, then may replace the
 * direction that gave the largest drop with the net displacement of the sweep. linmin does each
 * one-dimensional search in two stages: it first brackets a minimum along the direction, then
 * narrows the bracket with Brent's parabolic and golden-section steps. Both methods share one
 * PowellResult. linmin reads minpos as the line origin and overwrites minpos and minf with the
 * point it finds, so powell always continues from the current best.
 */
package MetaHeuristic.IPSOLS;

import Eldera.Problem;

import MetaHeuristic.Heuristic;

/**
 * Powell's local optimization method with an improved line minimization.
 *
 */
class Powell {

    /**
     * Golden ratio; the factor by which linmin's bracketing step grows each time it extrapolates
     * past bx.
     */
    public static final double POWELL_GOLD = 1.618034;
    /**
     * Fraction of the larger bracket segment that Brent's golden-section step moves into, equal to
     * 1 minus 1/GOLD.
     */
    public static final double POWELL_CGOLD = .381966;
    /**
     * Cap on Brent refinement iterations in each linmin call, separate from powell's own maxit.
     */
    public static final int POWELL_MAXIT = 100;

    //the public interface to the algorithm
    public static PowellResult powell(double[] cp, double s, double ftol, int maxit) {
        // cp is copied into a new array, so the search never writes to the caller's start point.
        PowellResult powRes = new PowellResult();
        powRes.minpos = new double[Problem.dimension];
        for (int i = 0; i < Problem.dimension; i++)
            powRes.minpos[i] = cp[i];
        // Column j of dmtx (dmtx[k][j] over k) is direction j; spt is where the current sweep
        // began, xpt the extrapolated point, and svec the direction handed to linmin.
        double[][] dmtx = new double[Problem.dimension][Problem.dimension];
        double[] spt = new double[Problem.dimension];
        double[] xpt = new double[Problem.dimension];
        double[] svec = new double[Problem.dimension];

        //initial search directions: the coordinate axes scaled by s
        for (int i = 0; i < Problem.dimension; i++)
            dmtx[i][i] = s;

        // i is declared outside the loop so the end condition below can tell whether the loop
        // exited by break.
        int i, j;
        for (i = 0; i < Problem.dimension; i++)
            spt[i] = powRes.minpos[i];
        powRes.minf = Heuristic.calculateFitness(powRes.minpos);
        // Starts at 1, so at most maxit-1 sweeps run; with maxit of 1 or less none run and the
        // result is MAXEVAL_REACHED.
        for (i = 1; i < maxit; i++) {
            int ibig = 0;
            double del = 0;
            double pretv = powRes.minf;
            // One sweep: line-minimize along every direction and remember the one whose search
            // lowered minf the most (del, ibig).
            for (j = 0; j < Problem.dimension; j++) {
                for (int k = 0; k < Problem.dimension; k++) {
                    svec[k] = dmtx[k][j];
                }
                double lretv = powRes.minf;
                linmin(powRes, svec, ftol);
                if (Math.abs(lretv - powRes.minf) > del) {
                    del = Math.abs(lretv - powRes.minf);
                    ibig = j;
                }
            }
            // Relative convergence test on the whole sweep; e.g. pretv 10, minf 9.9999 and ftol
            // 1e-4 give 2e-4 <= about 2e-3, so the search stops.
            if (2 * Math.abs(pretv - powRes.minf) <= ftol * (Math.abs(pretv) + Math.abs(powRes.minf)))
                break;
            // svec becomes the net move of this sweep, xpt the point twice as far from the old
            // start, and spt moves to the new best for the next sweep.
            for (j = 0; j < Problem.dimension; j++) {
                svec[j] = powRes.minpos[j] - spt[j];
                xpt[j] = powRes.minpos[j] + svec[j];
                spt[j] = powRes.minpos[j];
            }
            // The extrapolated point matters only if it beats the sweep's starting value;
            // otherwise the direction set is kept unchanged.
            double lretv = Heuristic.calculateFitness(xpt);
            if (lretv < pretv) {
                double t1 = pretv - powRes.minf - del;
                double t2 = pretv - lretv;
                // Powell's criterion: only when t is negative is the net move searched along and
                // stored in place of direction ibig, the one that gave the largest drop.
                double t = 2.0 * (pretv - 2.0 * powRes.minf + lretv) * t1 * t1 - del * t2 * t2;
                if (t < 0.0) {
                    linmin(powRes, svec, ftol);
                    for (j = 0; j < Problem.dimension; j++)
                        dmtx[j][ibig] = svec[j];
                }
            }
        }

        // i stays below maxit only when the convergence break fired.
        if (i < maxit)
            powRes.ret = EndCondition.FTOL_REACHED;
        else
            powRes.ret = EndCondition.MAXEVAL_REACHED;
        return powRes;
    }

    /**
     * Improved Linmin algorithm.
     *
     * @param powRes the powell results
     * @param xi     direction for search
     */

    private static void linmin(PowellResult powRes, double[] xi, double ftol) {
        // Scratch point minpos + step*xi; it is never shorter than 10 entries, and only its first
        // Problem.dimension entries are written.
        double[] xt;
        if (Problem.dimension <= 10)
            xt = new double[10];
        else
            xt = new double[Problem.dimension];
        // Steps are measured along xi from minpos: ax, xx and bx form the bracket, with fitness
        // af, xf and bf.
        double ax = 0.0, xx, xf, bx, bf, af;
        int iter;
        for (iter = 0; iter < Problem.dimension; iter++) {
            xt[iter] = powRes.minpos[iter] + ax * xi[iter];
        }
        // Step 0 re-evaluates the current best point rather than reusing minf.
        af = Heuristic.calculateFitness(xt);
        xx = 0.618033984452737;
        for (iter = 0; iter < Problem.dimension; iter++) {
            xt[iter] = powRes.minpos[iter] + xx * xi[iter];
        }
        xf = Heuristic.calculateFitness(xt);
        // Swap so the move from ax to xx is downhill, letting bx extrapolate in the descending
        // direction.
        if (xf > af) {
            double tt = ax;
            ax = xx;
            xx = tt;
            tt = af;
            af = xf;
            xf = tt;
        }
        // e.g. ax 0 and xx 0.618 give bx = 0.618 + 1.618*0.618, about 1.618.
        bx = xx + POWELL_GOLD * (xx - ax);

        for (iter = 0; iter < Problem.dimension; iter++) {
            xt[iter] = powRes.minpos[iter] + bx * xi[iter];
        }
        bf = Heuristic.calculateFitness(xt);

        // When the three samples differ by a tiny relative amount (ftol/2000 scale), the line is
        // treated as flat: take the better of xx and bx and skip bracketing and refinement.
        if (IPSOLS.slopeSanityCheck && 2000.0 * Math.abs(xf - bf) <= ftol * (Math.abs(xf) + Math.abs(bf)) && 2000.0 * Math.abs(af - xf) <= ftol * (Math.abs(af) + Math.abs(xf))) {
            if (bf < xf) {
                xf = bf;
                xx = bx;
            }
            for (iter = 0; iter < Problem.dimension; iter++)
                powRes.minpos[iter] += xx * xi[iter];
            powRes.minf = xf;
            return;
        }

        // Bracketing: while the function still descends toward bx, try the parabola through the
        // three points, and otherwise step outward by GOLD.
        while (xf > bf) {
            double ux;
            double q = (xx - bx) * (xf - af);
            double r = (xx - ax) * (xf - bf);
            double tt = q - r;
            // Keeps the parabola denominator at least 1e-20 in size (zero becomes positive), so
            // the division below never divides by zero.
            if (tt >= 0 && tt < 1e-20) tt = 1e-20;
            else if (tt <= 0 && tt > -1e-20) tt = -1e-20;
            ux = xx - ((xx - bx) * q - (xx - ax) * r) / (2.0 * tt);
            // Parabolic extrapolation is limited to ulim, 100 times the xx-to-bx distance beyond
            // xx.
            double ulim = xx + 100.0 * (bx - xx);
            // Parabola minimum lies between xx and bx. A bracket is found if it beats bf (xx, ux,
            // bx) or is worse than xf (ax, xx, ux); otherwise fall back to a GOLD step.
            if ((xx - ux) * (ux - bx) > 0.0) {
                for (iter = 0; iter < Problem.dimension; iter++) {
                    xt[iter] = powRes.minpos[iter] + ux * xi[iter];
                }
                tt = Heuristic.calculateFitness(xt);
                if (tt < bf) {
                    ax = xx;
                    af = xf;
                    xx = ux;
                    xf = tt;
                    break;
                } else if (tt > xf) {
                    bx = ux;
                    bf = tt;
                    break;
                }
                ux = bx + POWELL_GOLD * (bx - xx);
            } else if ((bx - ux) * (ux - ulim) > 0.0) {
                for (iter = 0; iter < Problem.dimension; iter++) {
                    xt[iter] = powRes.minpos[iter] + ux * xi[iter];
                }
                tt = Heuristic.calculateFitness(xt);
                if (tt > bf) {
                    ax = xx;
                    af = xf;
                    xx = bx;
                    xf = bf;
                    bx = ux;
                    bf = tt;
                    break;
                }
                xx = bx;
                xf = bf;
                bx = ux;
                bf = tt;
                ux = bx + POWELL_GOLD * (bx - xx);
            } else if ((ux - ulim) * (ulim - bx) >= 0.0) {
                ux = ulim;
            } else {
                ux = bx + POWELL_GOLD * (bx - xx);
            }
            // Evaluate the chosen ux and shift the triple one step outward; the while test then
            // checks whether bf is finally no lower than xf.
            for (iter = 0; iter < Problem.dimension; iter++) {
                xt[iter] = powRes.minpos[iter] + ux * xi[iter];
            }
            tt = Heuristic.calculateFitness(xt);
            ax = xx;
            af = xf;
            xx = bx;
            xf = bf;
            bx = ux;
            bf = tt;
        }
        // Brent refinement: e is the step before last and de the last step. Both start at 0, so
        // the first step is golden section.
        double de = 0, e = 0;
        // Order the bracket so ax < bx, which the midpoint and step tests below assume.
        if (ax > bx) {
            double tt = ax;
            ax = bx;
            bx = tt;

            tt = af;
            af = bf;
            bf = tt;
        }
        // xx is the best point so far, wx the second best, and vx the previous value of wx.
        double wx = xx, vx = xx, wf = xf, vf = xf;
        double ux;
        for (iter = 1; iter <= POWELL_MAXIT; iter++) {
            double mx = .5 * (ax + bx);
            // The absolute floor of 1e-10 keeps the tolerance positive when xx is 0.
            double tol1 = ftol * Math.abs(xx) + 1e-10;
            double tol2 = 2.0 * tol1;
            // Stops once xx is within tol2 of the midpoint, less half the width; e.g. tol1 1e-4
            // and width 1e-4 stop when xx is within 1.5e-4 of mx.
            if (Math.abs(xx - mx) <= tol2 - .5 * (bx - ax)) {
                break;
            }
            // A parabolic step through x, w and v is tried only when the step before last was
            // larger than tol1.
            if (Math.abs(e) > tol1) {
                double r = (xx - wx) * (xf - vf);
                double q = (xx - vx) * (xf - wf);
                double p = (xx - vx) * q - (xx - wx) * r;
                q = 2.0 * (q - r);
                if (q > 0) p = -p;
                else q = -q;
                double te = e;
                e = de;
                // Reject the parabola if it moves more than half the step before last or lands
                // outside (ax, bx), and use golden section into the larger half instead.
                if (Math.abs(p) >= Math.abs(.5 * q * te) || p <= q * (ax - xx) || p >= q * (bx - xx)) {
                    e = (xx >= mx) ? ax - xx : bx - xx;
                    de = POWELL_CGOLD * e;
                } else {
                    de = p / q;
                    ux = xx + de;
                    // Do not evaluate within tol2 of either end; step tol1 toward the midpoint
                    // instead.
                    if (ux - ax < tol2 || bx - ux < tol2) {
                        if (mx - xx > 0.0) de = tol1;
                        else de = -tol1;
                    }
                }
            } else {
                e = (xx >= mx) ? ax - xx : bx - xx;
                de = POWELL_CGOLD * e;
            }
            // Each new sample lies at least tol1 from xx.
            if (Math.abs(de) >= tol1) {
                ux = xx + de;
            } else if (de > 0.0) {
                ux = xx + tol1;
            } else {
                ux = xx - tol1;
            }
            for (int i = 0; i < Problem.dimension; i++) {
                xt[i] = powRes.minpos[i] + ux * xi[i];
            }
            double tt = Heuristic.calculateFitness(xt);
            // New best: ux becomes xx, the old xx becomes the bound on the far side, and w and v
            // shift down.
            if (tt <= xf) {
                if (ux >= xx) {
                    ax = xx;
                    af = xf;
                } else {
                    bx = xx;
                    bf = xf;
                }
                vx = wx;
                vf = wf;
                wx = xx;
                wf = xf;
                xx = ux;
                xf = tt;
            } else {
                // Worse than xx: ux becomes the new bound on its side, and it replaces w or v if
                // it beats them or they coincide with xx.
                if (ux < xx) {
                    ax = ux;
                    af = tt;
                } else {
                    bx = ux;
                    bf = tt;
                }
                if (tt <= wf || wx == xx) {
                    vx = wx;
                    vf = wf;
                    wx = ux;
                    wf = tt;
                } else if (tt <= vf || vx == xx || vx == wx) {
                    vx = ux;
                    vf = tt;
                }
            }
        }
        // Move the shared best point to xx along xi; minf takes its fitness, which powell reads
        // after the call.
        for (iter = 0; iter < Problem.dimension; iter++)
            powRes.minpos[iter] += xx * xi[iter];
        powRes.minf = xf;
    }
}
