/*
 * Draws an animation loaded from RawResources.loadingSpinner, tinted with a given color, as a
 * composable. LoadingSpinner first works out from changed and defaults which arguments need
 * checking, may skip drawing, and otherwise loads the composition, builds its progress state and
 * draws through e_2.b with a cached progress provider. Each call ends by handing
 * restartLoadingSpinner to the scope, which calls LoadingSpinner again with the same arguments.
 */
package fsb;

import F0.Modifier;

import M0.t0_2;

import R3.i_2;
import R3.y_2;

import V3.a_2;
import V3.e_2;
import V3.h_2;
import V3.k_2;
import V3.m_2;
import V3.n_2;
import V3.o_2;
import V3.p_2;
import V3.q_2;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.garrorio.uicomponents.android.RawResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.Composer;
import t0.ComposerKt;
import t0.M0_2;
import t0.ScopeUpdateScope;

public abstract class LoadingSpinnerKt {
    public static final void LoadingSpinner(Modifier modifier, long color, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.i(725684121);
        // Bit 1 of defaults marks modifier as omitted, and Modifier.a_5 is then used; bit 2 marks
        // color, which only fixes its dirty bits at 48.
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (restartComposer.S(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // Color follows the same pattern one slot higher, picking 32 or 16 inside the 48 mask.
            dirty |= restartComposer.d(color) ? 32 : 16;
        }
        // The mask 19 covers values 1, 2 and 16: dirty 2|16 = 18 may skip, while 4|16 = 20 masks
        // to 16 and draws.
        if ((dirty & 19) == 18 && restartComposer.j()) {
            restartComposer.J();
        } else {
            // The default is resolved only on the drawing path; the restart still gets defaults,
            // so a skipped call resolves it again later.
            currentModifier = modifierDefault != 0 ? Modifier.a_5 : currentModifier;
            if (ComposerKt.H()) {
                ComposerKt.Q(725684121, dirty, -1, "com.garrorio.uicomponents.android.fsb.compose.LoadingSpinner (LoadingSpinner.kt:22)");
            }
            // Tints every layer of the animation with the given color.
            n_2 dynamicProperties = o_2.b(new p_2[]{o_2.c(y_2.K, BlendModeColorFilterCompat.createBlendModeColorFilterCompat(t0_2.s(color), BlendModeCompat.SRC_ATOP), new String[]{"**"}, restartComposer, 6)}, restartComposer, p_2.d);
            k_2 compositionResult = q_2.r(m_2.a_2.a(m_2.a_2.b(RawResources.loadingSpinner)), null, null, null, null, null, restartComposer, 0, 62);
            h_2 progressState = a_2.c(getComposition(compositionResult), false, false, false, null, 0.0F, Integer.MAX_VALUE, null, false, false, restartComposer, 1572864, 958);
            i_2 composition = getComposition(compositionResult);
            // The provider is rebuilt only when S reports progressState or B returns the
            // Composer.a.a() value; otherwise the stored lambda is reused.
            restartComposer.T(5004770);
            boolean progressChanged = restartComposer.S(progressState);
            Object progressProvider = restartComposer.B();
            if (progressChanged || progressProvider == Composer.a.a()) {
                // It reads progressState on each call, so drawing sees current progress without a
                // new lambda.
                progressProvider = (Function0<Float>) () -> provideProgress(progressState);
                restartComposer.r(progressProvider);
            }
            restartComposer.N();
            // (dirty << 6) & 896 moves the modifier bits 2 and 4 to 128 and 256, the slot of
            // currentModifier as third argument.
            e_2.b(composition, (Function0) progressProvider, currentModifier, false, false, false, null, false, dynamicProperties, null, null, false, false, null, null, false, restartComposer, ((dirty << 6) & 896) | (n_2.k << 24), 0, 65272);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.l();
        if (scopeUpdateScope != null) {
            // Copied into an effectively final local so the lambda can capture it; changed and
            // defaults pass through as received.
            Modifier finalModifier = currentModifier;
            // Re-invokes the composable when its scope is recomposed.
            scopeUpdateScope.a((Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartLoadingSpinner(finalModifier, color, changed, defaults, nextComposer, force));
        }
    }

    private static final i_2 getComposition(k_2 compositionResult) {
        return (i_2) compositionResult.getValue();
    }

    private static final float getProgress(h_2 progressState) {
        return ((Number) progressState.getValue()).floatValue();
    }

    private static final float provideProgress(h_2 progressState) {
        return getProgress(progressState);
    }

    private static final Unit restartLoadingSpinner(Modifier modifier, long color, int changed, int defaults, Composer composer, int force) {
        // changed | 1 sets bit 1 before M0_2.a, whatever the caller passed.
        LoadingSpinner(modifier, color, composer, M0_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
