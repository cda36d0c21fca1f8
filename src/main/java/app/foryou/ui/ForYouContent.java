/*
 * Supplies the body of a composable lambda that draws one icon from DrawableIds.forYou, tinted
 * with the theme's primary color. invoke unboxes the two arguments and hands them to render.
 * render either skips, or draws between a p_2.Q call and a matching p_2.P call, each guarded by
 * p_2.H().
 */
package app.foryou.ui;

import app.resources.DrawableIds;
import app.theme.ThemeExtensions;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.K_2;
import q0.M_2;

import t0.m_2;
import t0.p_2;

final class ForYouContent implements Function2 {
    
    public static final ForYouContent instance = new ForYouContent();
    
    ForYouContent() {
    }
    
    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            p_2.Q(1509564958, i, -1, "com.evromex.android.foryou.presentation.view.composable.ComposableSingletons$ForYouScreenKt.lambda$1509564958.<anonymous> (ForYouScreen.kt:217)");
        }
        // Icon tinted with the theme's primary color, no content description
        K_2.a(e_2.c(DrawableIds.forYou, composer, 0), "", null, ThemeExtensions.colors(M_2.a, composer, M_2.b).getColorScheme().getPrimary(), composer, 48, 4);
        if (p_2.H()) {
            p_2.P();
        }
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if the arguments are not an m_2 and a Number.
        render((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
