/*
 * A single class implements many unrelated callback, reader and provider interfaces, and each
 * instance's behaviour is fixed by the constructor that built it. The constructor sets `kind` and
 * the runtime type of `target`. Most methods ignore `kind` and cast `target` to the one type they
 * expect, so an instance must only be called through methods that match its constructor; any other
 * call throws ClassCastException. `create`, `a`, `b` and `onError` switch on `kind`. The Context
 * constructor shares a process-wide Pool and is reached through the class-locked `getInstance`,
 * and the byte-array, ByteBuffer and TypeAdapter constructors back the key-box, binary-reader and
 * JSON-body methods.
 */
package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonIOException;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.blank.WhiteBorderApp;
import com.welsavex.blank.activity.TemplateListActivity;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNullPointerException;

import retrofit2.HttpException;

public class MultiCallback implements N3, hK, Ea, pa, Zg, Holder, Od, ResultListener, Uv, FA, SD, x9, B0, d6, bo0, Provider2, KeyPairListener, mf0 {
	/**
	 * Lazily created by getInstance under the MultiCallback.class lock; it holds the Context-built
	 * instance whose target is the shared Pool.
	 */
	public static MultiCallback instance;
	/**
	 * Set once by every constructor; only create, a, b and onError branch on it, so for the
	 * remaining methods two instances with different kinds behave alike if their targets have the
	 * same type.
	 */
	public final int kind;
	/**
	 * The only payload; its runtime type depends on the constructor (Pool, 256-byte box,
	 * ByteBuffer, TypeAdapter, HashMap, ThreadLocal, connection pool, AppLogger or a caller's
	 * object), and each interface method casts it on every call.
	 */
	public Object target;

	public MultiCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 24 unwraps two levels: target must be a ValueCell whose value is itself a ValueCell,
	 * which goes into a new CellWrapper. Every other kind reads target as an ObjectHolder holding
	 * an Application, so kind 0 with ObjectHolder(app) returns a new AppContextHolder(app). Each
	 * call builds a fresh object.
	 */
	@Override
	public Object create() {
		switch(kind) {
			case 24:
				ValueCell src = (ValueCell) target;
				return new CellWrapper((ValueCell) src.value);
			default:
				Application app = (Application) ((ObjectHolder) target).value;
				return new AppContextHolder(app);
		}
	}

	/**
	 * Kind 0; the Pool is built from the first Context only, so later Contexts do not change it,
	 * while EncoderHolder.init runs again on every construction.
	 */
	public MultiCallback(Context context) {
		this.kind = 0;
		
		// This check and create are unguarded here; through getInstance they run under the
		// MultiCallback.class lock, the same lock clearScopedIds takes.
		if (Pool.instance == null) {
			Pool.instance = new Pool(context, 9);
		}
		this.target = Pool.instance;
		EncoderHolder.init(context);
	}

	// RC4 key scheduling: fill the box with 0..255, then permute it with the key.
	public MultiCallback(byte[] key) {
		kind = 26;
		// The box is a new array owned by this instance and is filled to the identity permutation
		// by the loop below before any key byte is used.
		this.target = new byte[256];
		int i;
		int j;
		int k;
		for (j = 0; j < 256; j++) {
			((byte[]) this.target)[j] = (byte) j;
		}
		i = 0;
		// With key.length zero the modulo throws ArithmeticException before any swap, leaving the
		// box as the identity.
		for (j = 0; j < 256; j++) {
			byte[] box = (byte[]) this.target;
			k = box[j];
			// Box and key bytes are signed, so values above 127 enter as negatives, and the 0xff
			// mask brings the sum back into 0..255. Example: i=0, box byte 200 (read as -56), key
			// byte 10 gives (0 - 56 + 10) & 0xff = 210.
			i = (i + k + key[j % key.length]) & 0xff;
			// Swaps positions j and i using k as the saved old box[j]; when i equals j the swap
			// leaves the box unchanged.
			box[j] = box[i];
			box[i] = (byte) k;
		}
	}

	/**
	 * Target must be a StatusHolder. Only a successful outcome writes status 1; a failed one
	 * leaves whatever status was there before.
	 */
	@Override
	public void onResult(Object obj) {
		StatusHolder holder = (StatusHolder) target;
		TaskOutcome response = (TaskOutcome) obj;
		if (response.result.isSuccessful()) {
			holder.status = 1;
		}
	}

	/**
	 * Kinds 6, 15, 20 and 28 build their own target and return early, kind 21 leaves target null,
	 * and every other kind falls through to an AppLogger(7) target.
	 */
	public MultiCallback(int kind) {
		this.kind = kind;
		switch (kind) {
			case 6:
				TimeUnit timeUnit = TimeUnit.MINUTES;
				TaskRunner taskRunner = TaskRunner.INSTANCE;
				timeUnit = TimeUnit.MINUTES;
				RealConnectionPool pool = new RealConnectionPool();
				// Keep-alive is five minutes expressed in nanoseconds, 5 × 60 × 10^9 =
				// 300,000,000,000 ns.
				pool.keepAliveDurationNs = timeUnit.toNanos(5);
				pool.cleanupQueue = taskRunner.newQueue();
				// The cleanup task is named from okHttpName plus " ConnectionPool" and is bound to
				// this pool; the cleanup queue is taken from TaskRunner.INSTANCE on the line
				// above.
				pool.cleanupTask = new CleanupTask(pool, HttpUtil.okHttpName + " ConnectionPool", 2);
				pool.connections = new ConcurrentLinkedQueue<>();
				this.target = pool;
				return;
			case 15:
				this.target = new HashMap<>();
				return;
			case 20:
				this.target = new ThreadLocal<>();
				return;
			case 21:
				return;
			case 28:
				// The shared immutable empty list; any add through this target throws
				// UnsupportedOperationException.
				this.target = Collections.EMPTY_LIST;
				return;
		}
		int flag = WhiteBorderApp.flag;
		this.target = new AppLogger(7);
	}

	/**
	 * The Gson argument is not stored; only the adapter is kept, and parseBody reads through it.
	 */
	public MultiCallback(Gson gson, TypeAdapter adapter) {
		kind = 12;
		this.target = adapter;
	}

	/**
	 * The buffer is stored without copying, so every read, skip and readInto below advances the
	 * caller's buffer position too.
	 */
	public MultiCallback(ByteBuffer byteBuffer) {
		kind = 8;
		this.target = byteBuffer;
		// Big-endian affects only multi-byte getters called on the buffer itself;
		// readUnsignedShort assembles its two bytes by hand, high byte first.
		byteBuffer.order(ByteOrder.BIG_ENDIAN);
	}

	public static MultiCallback obtainCollectionItemInfo(boolean selected, int rowIndex, int columnIndex, int rowSpan, int columnSpan) {
		// Parameters arrive in row, column, rowSpan, columnSpan order but are reordered to the
		// platform's obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected);
		// heading is always false. The result is wrapped as kind 1.
		return new MultiCallback(1, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
	}

	private final void reset() {
	}

	/**
	 * The first Context passed wins; later calls return the same instance and ignore their
	 * argument.
	 */
	public static final MultiCallback getInstance(Context context) {
		synchronized (MultiCallback.class) {
			if (instance == null) {
				instance = new MultiCallback(context);
			}
			return instance;
		}
	}

	/**
	 * Forwards to each registered logger, handing each its own copy of args so that one logger
	 * changing its array does not affect the next.
	 */
	public void logError(Throwable error, String format, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logError(error, format, Arrays.copyOf(args, args.length));
		}
	}

	public void logDebug(String message, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logDebug(message, Arrays.copyOf(args, args.length));
		}
	}

	public void logFatal(Throwable error) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logFatal(error);
		}
	}

	/**
	 * Target must be a ViewHost; the call goes to its controller.
	 */
	public void refresh() {
		((ViewHost) target).controller.refresh();
	}

	public void logInfo(String message, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logInfo(message, Arrays.copyOf(args, args.length));
		}
	}

	/**
	 * Needs the Pool target from the Context constructor. Both keys are removed under the class
	 * lock, so other code holding that lock, including getInstance, does not run between the two
	 * removals.
	 */
	public void clearScopedIds() throws IOException {
		synchronized (MultiCallback.class) {
			((Pool)this.target).remove("vendor_scoped_gpid_v2_id");
			((Pool)this.target).remove("vendor_scoped_gpid_v2_creation_time");
		}
	}

	/**
	 * Kind 17 ignores completion; every other kind passes it on to the target as an SD.
	 */
	@Override
	public void a() {
		switch (kind) {
			case 17:
				return;
			default:
				((SD)target).a();
		}
	}

	/**
	 * Kind 17 uses this callback only to clear the static RateUsDialogFragment.isShowing flag;
	 * other kinds forward the disposable to the target SD.
	 */
	@Override
	public void b(xi disposable) {
		switch (kind) {
			case 17:
				RateUsDialogFragment.isShowing = false;
				return;
			default:
				((SD)target).b(disposable);
		}
	}

	/**
	 * Page-skip events are accepted and ignored.
	 */
	@Override
	public void onSkip(int i) {
	}

	// Updates the state words in place; the byte arrays are not read.
	@Override
	public void onKeyPair(byte[] left, byte[] right) {
		// Target must be a CipherState. Fields are copied into locals before any write, and
		// several are read early and overwritten later (k1, i2, t, M, A0, R0, J0, G0, I1 among
		// them), so each new value depends on the old ones; moving a write above its read changes
		// every later output. Only bitwise operators appear, so no value can overflow.
		CipherState state = (CipherState) target;
		int i = state.V1 ^ state.g0 ^ state.k1;
		int l = state.l;
		int i1 = i | l;
		int i2 = state.J;
		int i3 = (state.J1 | i2) ^ state.t0 ^ state.y0 ^ state.U;
		int a = state.a;
		int i4 = a & i3;
		int c0 = state.c0;
		int i5 = i4 ^ c0;
		int i6 = i3 ^ a;
		int i7 = i6 ^ c0;
		int i8 = state.E;
		int i9 = ~i8;
		int i10 = ~(c0 & i6) & i8;
		int i11 = state.o0 ^ (i3 | a) ^ state.x1;
		int i12 = state.V0 ^ i3;
		int i13 = ~i12 & i8;
		int i14 = ~i3 & a;
		int i15 = state.Z1 ^ i14;
		int i16 = i15 & i8;
		int i17 = ~i14;
		int i18 = a & i17;
		int i19 = i18 ^ state.c1 ^ state.W0;
		int i20 = c0 & i17;
		int i21 = (i14 ^ i20) & i8;
		int i22 = c0 & i14;
		int i23 = ~i18 & c0;
		int i24 = ~(i3 ^ i20) & i8;
		int i25 = ~a;
		int i26 = i3 & i25;
		int i27 = i8 & (i6 ^ c0 & (i26 | a));
		int i28 = c0 & i26;
		int i29 = i3 ^ i28;
		int i30 = ~i29 & i8;
		int i31 = i28 & i8;
		int i32 = state.h2 ^ i26;
		int i33 = i8 | i32;
		int i34 = i8 | i14 ^ i28;
		int i35 = c0 & i3;
		int i36 = (i26 ^ ~i26 & c0) & i8;
		int t = state.t;
		int i37 = t & i2;
		int i38 = i37 ^ state.i2;
		int f0 = state.f0;
		int i39 = state.P0 ^ f0 & i38 ^ state.D1;
		int i40 = state.B;
		int i41 = a ^ i28 | i8;
		int d1 = state.d1;
		int i42 = i37 & ~i40;
		int i110 = state.i1;
		int i43 = i4 ^ i23 ^ i24;
		int i44 = i29 ^ i10;
		int i45 = i15 ^ i33;
		int i46 = i3 ^ i36;
		int i47 = i30 ^ i7;
		int d = state.d;
		int i48 = i18 ^ i35 ^ i31;
		// The new M is computed from the old M and written back at once; i49 and its complement
		// then feed many of the following words.
		int i49 = state.U1 ^ (d | i110 ^ f0 & ~(d1 ^ i42)) ^ state.e2 ^ state.M;
		state.M = i49;
		int k0 = state.k0;
		int i50 = (i29 ^ i34 ^ i49 & ~i19) & k0;
		int i51 = ~(i22 ^ i13);
		int b = state.b;
		int o1 = state.o1;
		int o = state.o;
		int i52 = o | o1 ^ (b | i49);
		int i0 = state.i0;
		int i53 = o | b ^ i49 & i0;
		int i54 = state.P1;
		int i55 = ~i49;
		int z0 = state.z0;
		int i56 = z0 ^ i54 & i55;
		int g = state.g;
		int i57 = ~g;
		int i58 = state.Y0 | i49;
		int i59 = state.W;
		int i60 = o | i59 ^ i58;
		int i61 = z0 ^ state.Q0 & i55 ^ state.w0;
		int i62 = state.m1 & i55 ^ i8;
		int i63 = ~o;
		int i64 = o | state.p0 & i55;
		int i65 = state.j0 ^ (i44 ^ i49 & i51 ^ ~(i48 ^ i49 & ~i11) & k0);
		state.j0 = i65;
		int i66 = state.D0 ^ i49;
		int i67 = state.O1 ^ i66;
		int i68 = i47 ^ i49 & ~i46 ^ i50 ^ state.j;
		state.j = i68;
		int i69 = o1 ^ state.p1 & i55;
		int i70 = state.S0 ^ (i67 ^ (i69 ^ i52) & i57);
		state.S0 = i70;
		int i71 = state.E1;
		state.n0 = i71 | i70;
		int i72 = o | i49 & state.q0;
		// The compound ^= updates r1 in place, and i73 keeps the updated value for later use.
		int i73 = state.r1 ^= i45 ^ i49 & i43 ^ (i5 ^ i27 ^ i49 & ~(i12 ^ i32 & i9)) & k0;
		state.z1 = i49 & ~(i15 ^ i41) ^ (i7 ^ i6 & i9) ^ ~(i7 ^ i21 ^ i49 & (i7 ^ i16)) & k0 ^ l;
		int i74 = i61 ^ (g | state.C1 & i55 ^ i8 ^ i62 & i63) ^ state.D;
		state.D = i74;
		int i75 = ~i65;
		int i76 = i54 ^ (state.A0 | i49) ^ i60;
		int i77 = g | (state.e0 | i49) ^ i72;
		int i78 = state.d0 ^= i76 ^ i77;
		int i79 = state.N;
		int i80 = ~i79;
		int i81 = i59 ^ (state.g1 | i49) ^ i64 ^ (i56 ^ i53) & i57 ^ state.Z;
		state.Z = i81;
		int i82 = i65 | i74;
		int i83 = state.T0 ^ i42 ^ f0 & i42 | d;
		int i84 = state.g2 ^ i83 ^ i1 ^ state.y;
		state.y = i84;
		int i85 = ~i81;
		int i86 = state.F1;
		int i87 = i86 | i84;
		int c = state.c;
		int i88 = c | i84;
		int i89 = state.T1;
		int i90 = ~i89;
		int i91 = i89 | i88;
		int i92 = i84 ^ c;
		int i93 = i89 | i92;
		int i94 = i92 ^ state.j1;
		int i95 = state.G;
		int i96 = i95 | i92 ^ i93 ^ (i86 | i88);
		int i97 = ~i86;
		int i98 = state.O;
		int i99 = ~c;
		int i100 = i92 ^ i89;
		int q = state.q;
		int i101 = q & i84;
		int i102 = i84 ^ i95;
		int i103 = state.I0 = i102 ^ q;
		int i104 = q & ~(i95 | i84);
		int i105 = i104 ^ state.Y1;
		int i106 = ~i98;
		int i107 = state.i;
		int i108 = i88 & i99;
		int i109 = i84 & i99;
		int i111 = i109 & i90;
		int i112 = ~i105 & i107;
		int i113 = i92 ^ i111 ^ state.X0;
		int i114 = ~i95;
		int i115 = i84 ^ i111 ^ (i86 | i108 ^ i111) ^ i113 & i114 | i98;
		int i116 = i84 & c;
		int i117 = c & ~i116;
		int i118 = i89 | i117;
		int i119 = i117 ^ i91;
		int i120 = i88 & i90;
		int i121 = i90 & i116;
		// The new t folds in the local t read at the start, not a value changed during this call.
		int i122 = state.t = i116 ^ i120 ^ i86 ^ (i84 ^ i121 ^ (i116 ^ i121) & i97) & i114
				^ (i98 | i119 & i97 ^ i84 ^ (i119 ^ i92 & i97) & i114) ^ t;
		int i123 = i100 ^ (i86 | i118);
		int i124 = i118 ^ i87;
		int i125 = (i108 ^ i118) & i97;
		int i126 = (i84 ^ i93 ^ i94 & i97 ^ i96) & i106;
		int i127 = ~i84;
		int i128 = c & i127;
		int i129 = i128 ^ state.a1;
		int i130 = i95 | i129 ^ state.v1;
		int i131 = state.L0 ^ (i88 ^ (i89 | i116) ^ (i109 ^ i120) & i97 ^ i130 ^ i115);
		state.L0 = i131;
		int i132 = i131 | i70;
		int i133 = ~i131;
		int i134 = i70 & i133;
		int i135 = i68 | i134 ^ i71 & i132;
		int i136 = ~i68;
		state.T0 = i132 & i136;
		int i137 = i70 ^ i132;
		int i138 = state.L ^ (i129 ^ i125 ^ i95 ^ i126);
		state.L = i138;
		int i139 = i138 ^ i74;
		int i140 = i139 & i75;
		int i141 = i139 ^ i65;
		int i142 = i138 & i74 ^ i82;
		int i143 = ~i138;
		int i144 = i74 & i143;
		int i145 = ~i144 & i74;
		int i146 = i144 & i75;
		int i147 = i74 ^ i146;
		int i148 = i144 ^ i65;
		int i149 = ~i74;
		int i150 = i138 & i149;
		int i151 = i65 | i150;
		int i152 = i150 & i75;
		int i153 = (i74 | i150) & i75;
		int i154 = i74 | i138;
		int i155 = state.o0 = i154 ^ i153;
		int i156 = i65 | i154;
		int i157 = i128 & i97;
		int i158 = i123 ^ (i95 | i157) ^ (i98 | i157 ^ i124 & i114) ^ state.p;
		state.p = i158;
		int i159 = i84 & i95;
		int i160 = q & i159;
		int i161 = i95 & i127;
		int i162 = ~(i159 ^ i101 ^ (i161 | a)) & i107;
		int i163 = i95 & ~i161;
		int i164 = q & i161;
		int i165 = i161 ^ state.Z0 | a;
		int i166 = i84 & i114;
		int i167 = i161 ^ q & i166 | a;
		int i168 = state.r0 ^ i167;
		int i169 = i166 ^ i104;
		state.P = i84 ^ q & ~i163 ^ i165 ^ ~(i169 ^ i163 & i25) & i107 ^ (k0 | state.v0 ^ i107 & i169) ^ state.P;
		int i170 = i95 | i166;
		int i171 = state.F;
		int i172 = i103 ^ (a | i169) ^ ~(i84 ^ (a | i163)) & i107;
		int i173 = i172 ^ k0 & ~(i168 ^ ~(i166 ^ i164 ^ i170 & i25) & i107) ^ i171;
		state.F = i173;
		int i174 = i78 & i173;
		int i175 = ~k0;
		int i176 = i173 ^ i79;
		int i177 = i78 & ~i176;
		int i178 = ~i173;
		int i179 = i78 & i178;
		int i180 = i173 & i75;
		state.Z0 = i180;
		// i2 was read into i2 near the top for the early mixing; this write affects only the next
		// call.
		state.i2 = i173 & ~i180;
		int i181 = state.k1 = i65 & i173;
		int i182 = i173 & i80;
		state.r0 = i182;
		int i183 = i78 & i182;
		int i184 = i78 & (i182 | i79);
		int i185 = i79 & i173;
		int i186 = state.U1 = i185 ^ i183;
		int i187 = i78 & i185;
		int i188 = i176 ^ i179;
		state.O0 = i188;
		int i189 = i78 & i80;
		int i190 = i173 | (state.u0 = i65 & i178);
		state.C = i190;
		int i191 = i79 & i178;
		int i192 = i78 & i191;
		int i193 = i79 & ~i191;
		int i194 = ~i193;
		int i195 = i79 ^ i78 & i194;
		int i196 = i79 ^ i192;
		state.f1 = i65 ^ i173;
		int i197 = i173 | i79;
		int i198 = i197 ^ i183;
		state.i1 = i198;
		int i199 = i79 ^ i179;
		int i200 = q & i170;
		int i201 = i78 & ~i197;
		// A0 is assigned first inside the expression and its new value feeds G0, while the
		// trailing state.G0 and state.I1 are still the old values because neither has been written
		// yet in this call.
		int i202 = state.G0 = (state.A0 = i103 ^ a & i200) ^ state.I1 ^ (i161 ^ i160 ^ i167 ^ i162) & i175 ^ state.G0;
		int i203 = i172 ^ (k0 | i164 ^ (i102 ^ i200 | a) ^ i112) ^ i40;
		state.Y1 = i203;
		int i204 = state.H0 & ~i2;
		int i205 = ~(state.G1 ^ i204) & state.R ^ state.x0 ^ state.u;
		int e = state.e;
		int i206 = i205 & e;
		int i207 = ~i206;
		int i208 = state.K;
		int i209 = i208 & i206;
		int i210 = i207 & i208;
		int m = state.m;
		int i211 = i173 ^ i179;
		int i212 = i197 ^ i179;
		int i213 = i176 ^ i201;
		int i214 = m & (i206 ^ i210);
		int i215 = m & ~(e & i207 ^ i210);
		int i216 = i205 ^ e;
		state.b = i216;
		int i217 = m & ~i216;
		int s1 = state.s1;
		int i218 = i208 & i216;
		int i219 = e ^ i218;
		int i220 = i205 ^ i218;
		int i221 = m & ~i220;
		int i222 = i205 | e;
		int i223 = ~s1;
		int u1 = state.u1;
		int i224 = i220 ^ (m | e ^ i208 & i222) ^ (s1 | i206 ^ i209 ^ i217);
		int i225 = u1 & i224;
		int i226 = i224 | u1;
		int l0 = state.l0;
		int i227 = i197 ^ i192;
		int i228 = i193 ^ i189;
		int i229 = i185 ^ i179;
		int i230 = i176 ^ i174;
		int i231 = i216 ^ i209 ^ i214 ^ (s1 | i210 ^ i221);
		int i232 = i219 ^ i215 ^ (i216 ^ ~i222 & i208 ^ i217) & i223;
		int i233 = i231 ^ i232 & ~u1 ^ l0;
		state.l0 = i233;
		int i234 = state.M0 = i184 ^ i233 & i194;
		int i235 = i193 ^ i187;
		int i236 = i176 ^ i192;
		int i237 = i131 | i173 ^ i177 ^ ~i188 & i233;
		int i238 = state.P0 = i195 ^ (i182 ^ i184 | i233);
		int i239 = i233 & i198;
		int i240 = i131 | i213 ^ i233 & i199;
		int i241 = ~i233;
		int i242 = state.h2 = i186 ^ i79 & i241;
		int i243 = (i188 ^ i233 & ~i198) & i133;
		int i244 = i131 | i186 ^ i233 & i186;
		int i245 = (i173 ^ i233 & ~i227) & i133;
		int i246 = (i195 ^ i233 & i229) & i133;
		int i247 = (i198 ^ (i212 | i233)) & i133;
		int i248 = state.z0 = i211 ^ i233 & ~i212;
		int i249 = state.y0 = i182 ^ i233 & ~i230;
		int i250 = i131 | i228 ^ i196 & i241;
		int i251 = ~i235;
		// b0 absorbs i231 and i232 by XOR in place, and the updated value feeds the w0, q, w and e
		// words further down.
		int i252 = state.b0 ^= i231 ^ u1 & ~i232;
		int i253 = state.N0 ^ (i222 ^ i210) ^ (i205 ^ i221) & i223;
		state.X ^= i253 ^ i226;
		int i254 = i253 ^ i225 ^ i2;
		state.x0 = i254;
		int i255 = i122 & i254;
		state.g1 = i254 ^ i255;
		int i256 = ~i254;
		int i257 = i122 & i256;
		int i258 = i2 ^ (i40 | i2);
		int i259 = i258 ^ state.A1;
		int i260 = ~d;
		int i261 = i39 ^ (state.d2 ^ i259 & i260) & ~l ^ state.Q;
		state.Q = i261;
		int r = state.r;
		int i262 = ~i261;
		int i263 = u1 & ~(r & i262);
		int t1 = state.t1;
		int i264 = state.B0 ^ i261 & t1;
		int i265 = i261 & state.H1;
		int h1 = state.h1;
		int i266 = u1 & (h1 ^ i265);
		int z = state.z;
		int i267 = u1 & ~(state.m0 ^ i261 & ~z);
		int i268 = state.Y;
		int i269 = i74 & i75;
		int y1 = state.y1;
		int i270 = y1 ^ i261 & ~i268;
		int i271 = ~state.R0;
		// R0 is read and complemented on the line above before this assignment replaces it, so the
		// old R0 enters the new one.
		int i272 = state.R0 = state.M1 ^ i261 & i271;
		int i273 = ~state.L1;
		int i274 = u1 & ~(state.R1 ^ i261 & i273);
		int i275 = state.I;
		int i276 = ~i275;
		int i277 = i264 ^ i263 ^ (i268 ^ (t1 | i261) ^ i267) & i276 ^ f0;
		state.f0 = i277;
		int i278 = state.A1 = i122 & i277;
		int i279 = i277 & i256;
		state.t1 = i279 ^ i122;
		state.r = i122 & i279;
		int i280 = i254 & ~i277;
		state.R1 = i280;
		state.N0 = i280 ^ i257;
		state.M1 = i122 & i280 ^ i280;
		state.P1 = i277 ^ i255;
		int i281 = i277 | i254;
		state.B0 = i281;
		int i282 = i233 & i251;
		state.d2 = i122 & ~(state.D1 = i256 & i281);
		state.J = i122 & ~i281 ^ i281;
		int i283 = i277 & i254;
		state.H0 = i283;
		int i284 = ~i283;
		int i285 = i122 & i283;
		state.e2 = i283 ^ i285;
		int i286 = i254 & i284;
		state.G1 = i286 ^ i122 & i284;
		int i287 = i122 & ~i286;
		state.h0 = i280 ^ i287;
		state.E0 = i281 ^ i287;
		state.I1 = ~i287 & i203;
		state.q0 = i281 ^ i285;
		state.a2 = i277 ^ i254;
		state.j2 = i280 ^ i278;
		int i288 = state.N1;
		int i289 = state.z = (z | i261) ^ i288;
		int s0 = state.s0;
		int i290 = i145 ^ i153;
		int i291 = i150 ^ i151;
		int i292 = i150 ^ i269;
		int i293 = i138 ^ i146;
		int i294 = i138 ^ i140;
		int i295 = i139 ^ i269;
		int i296 = i74 ^ i82;
		// J0 is rebuilt from y1 and the old J0 in one expression, and its new value feeds i297 and
		// from there the new h.
		int i297 = (state.J0 = y1 ^ (i261 | state.J0)) ^ i266;
		int h = state.h;
		int i298 = i236 ^ i282;
		int i299 = i139 ^ i156;
		int i300 = i289 ^ i274 ^ i297 & i276 ^ h;
		state.h = i300;
		int i301 = u1 & ~(s0 & i262);
		int i302 = ~i300;
		int i303 = ~i158;
		state.H1 = (i181 ^ i65 & i302) & i303;
		state.L1 = i158 | i190 & i302;
		state.D0 = i158 | i300 & ~i190 ^ i190;
		int i304 = state.T;
		int i305 = i148 & i302;
		state.J1 = i158 | i300 & i178;
		int i306 = state.w0 = i290 ^ (i300 | i145) ^ i252 & ~(i155 ^ i305);
		state.O1 = i180 & i302 & i303;
		// W0 and Q0 are set inside the expression for c; c then XORs in its old local copy, so the
		// three writes happen in this order.
		int i307 = state.c = (state.W0 = i306 ^ i304 & ~((state.Q0 = i299 & i302) ^ i305 & i252)) ^ c;
		state.q = i139 ^ (i291 | i300) ^ i252 & (i296 ^ (i154 | i300))
				^ (i151 ^ i293 & i302 ^ i252 & ~(i138 ^ (i142 | i300))) & i304 ^ q;
		state.w = i304 & (i138 ^ i300 & ~i295 ^ i300 & i269 & i252) ^ (i141 ^ i300 & i147 ^ i252 & ~(i138 ^ i300 & i294))
				^ state.w;
		int i308 = i141 ^ i300 ^ (i138 ^ i152 & i302) & i252 ^ i304 & ~(i292 ^ i252 & ~(i144 ^ (i300 | i148))) ^ e;
		state.e = i308;
		int s2 = state.s;
		int i309 = i261 & ~state.K1;
		int i310 = u1 & (state.B1 ^ i309);
		int i311 = i270 ^ u1 & (i268 ^ i261 & s2) ^ (i288 ^ i261 & ~state.c2 ^ i310 | i275) ^ state.V;
		state.V = i311;
		int i312 = i228 ^ i239 ^ i243 ^ (i249 ^ i237) & i311 ^ i0;
		state.e0 = i312;
		state.i = ~(i213 ^ i233 & i211 ^ i240) & i311 ^ (i234 ^ i244) ^ i107;
		state.u1 = i311 & (i248 ^ i246) ^ (i238 ^ i245) ^ u1;
		int i313 = state.k = i311 & ~(i242 ^ i247) ^ (i298 ^ i250) ^ state.k;
		int i314 = i272 ^ i301 ^ (i275 | h1 ^ i261 & state.q1) ^ state.v;
		state.v = i314;
		int i315 = ~i314;
		int i316 = i202 & i315;
		int i317 = i74 | i202 & i314 ^ i314;
		int i318 = i258 ^ state.n;
		int i319 = (l | i260 & i318 ^ i318) ^ state.e1 ^ state.S;
		state.S = i319;
		int i320 = s1 | i319;
		int i321 = s1 ^ i319;
		int i322 = g | i321;
		int a0 = state.a0;
		int i323 = i319 & i223;
		int i324 = i323 & i57;
		int i325 = a0 & ~((i321 ^ i322) & ~i0);
		int i326 = a0 & ~(~(i320 ^ i324) & i0 ^ i319 & i57);
		int i327 = s1 & ~i319;
		int i328 = i327 ^ g;
		int i329 = g | i327;
		int i330 = a0 & ~(s1 ^ i329 ^ state.b2);
		state.F0 = i323 ^ i329;
		int i331 = i319 | i327;
		int i332 = ~(i319 ^ i331 & i57) & i0;
		int i333 = i331 ^ i322;
		int i334 = state.U0;
		int i335 = i73 & i85;
		state.U0 = a0 & (i327 ^ i327 & i57 ^ i334) ^ (i323 ^ i324) & i0 | i208;
		state.B = a0 & (g ^ (i0 | i329));
		int f2 = state.f2;
		int i336 = i320 ^ i329;
		int i337 = state.f ^ (i328 ^ (i0 | i333) ^ i325 ^ (f2 ^ i336 ^ i330) & ~i208);
		state.f = i337;
		int i338 = i337 ^ i314;
		int i339 = i202 & ~i338;
		int i340 = i74 | i339;
		int i341 = i202 & i338;
		int i342 = ~i337;
		int i343 = i202 & i342;
		int i344 = i203 | i337 ^ i73;
		int i345 = i81 ^ i337;
		int i346 = i345 ^ i73;
		int i347 = i202 & (i337 & i315);
		int i348 = ~i203;
		int i349 = i81 & i337;
		int i350 = i73 & i349;
		int i351 = i203 | i349 ^ i350;
		int i352 = ~i349;
		int i353 = i337 & i352;
		int i354 = state.o1 = i345 ^ i73 & ~i353;
		int i355 = i353 ^ i73;
		int i356 = i349 ^ i73;
		int i357 = i73 & i352;
		int i358 = i73 & i342;
		int i359 = (i345 ^ i358) & i203;
		int i360 = i355 ^ i203;
		int i361 = i337 & i314;
		int i362 = ~i355 & i203;
		int i363 = i74 | i361 ^ i339;
		int i364 = i361 ^ i341;
		int i365 = i361 ^ i202 & ~i361;
		int i366 = i361 & i149;
		int i367 = state.w1 = (i365 ^ i74 & ~i364) & i143 ^ (i338 ^ i202 & i337 ^ (i361 ^ i343) & i149);
		int i368 = i337 & i85;
		int i369 = i368 & i203;
		int i370 = i73 & i368;
		int i371 = (i368 ^ i345 & i348) & i254;
		int i372 = (i368 ^ i357) & i203;
		int i373 = i73 & i337;
		int i374 = i337 | i314;
		int i375 = i202 & ~(i374 & i315);
		int i376 = (i365 ^ (i74 | i374)) & i143;
		int i377 = i202 & i374;
		int i378 = i377 ^ i74 & i364 | i138;
		int i379 = i254 & ~(i349 ^ i373 ^ i359);
		int i380 = i374 ^ i347 ^ i340 ^ (i377 ^ i366) & i143;
		int i381 = ~i73;
		int i382 = i81 | i337;
		int i383 = i382 & i342;
		int i384 = i73 & ~i380;
		int i385 = i254 & ~(i353 ^ i373 ^ ~(i383 ^ i335) & i203);
		int i386 = ~i383;
		int i387 = i203 & i386;
		int i388 = i73 & i382;
		int i389 = ~(i349 ^ i73 & i386) & i203;
		int i390 = state.n1 = i337 ^ i388;
		int i391 = i346 ^ i369;
		int i392 = i350 & i348;
		int i393 = state.H;
		int i394 = i360 ^ i254 & i386 ^ ~(i390 ^ i372 ^ i371) & i393 ^ i205;
		state.u = i394;
		state.K1 = ~(i308 & i394) & i394;
		int i395 = state.Z1 = i308 | i394;
		int i396 = ~i394;
		state.p1 = i395 & i396;
		int i397 = i382 ^ i370 ^ i387;
		int i398 = i380 & i381;
		state.s = i308 ^ i394;
		state.j1 = ~i308 & i394;
		state.x1 = i308 & i396;
		int i399 = i393 & ~(i390 ^ i344 ^ i379) ^ (i383 ^ i388 ^ i389 ^ i385) ^ g;
		state.C1 = i399;
		state.V0 = ~i312 & i399;
		state.d1 = i399 & i312;
		int i400 = i81 ^ i388;
		int i401 = i254 & ~(i400 ^ i392);
		int i402 = i254 & (i354 ^ (i337 ^ i73 & (i81 & i342)) & i203);
		int i403 = i314 & i342;
		int i404 = i316 ^ i403 ^ i363 ^ i376;
		// e1 is assigned inside the expression and only its new value is used for q1.
		state.q1 = i312 & ~(state.e1 = i367 ^ (i404 | i73) ^ a0);
		state.k0 = (state.g0 = i367 ^ i73 & i404) ^ k0;
		int i405 = i403 ^ i375 ^ i317 ^ i378;
		state.f2 = i405;
		int i406 = i405 ^ i384 ^ i275;
		state.I = i406;
		int i407 = i313 & ~i406;
		state.R = i407 & i307;
		state.s0 = i313 & i406;
		state.c2 = i407;
		state.t0 = i407;
		int i408 = state.T1 = i405 ^ i398 ^ i89;
		// F1 is stored first, and n is the OR of the new F1 with the T1 value written on the line
		// above.
		state.n = (state.F1 = i391 ^ i401 ^ i393 & (i351 ^ i254 & ~(i356 ^ ~(i349 ^ i358) & i203)) ^ i86) | i408;
		state.U = i393 & ~(i400 ^ i254 & ~(i353 ^ i358 ^ i362)) ^ (i397 ^ i402) ^ i3;
		int i409 = i328 ^ i332 ^ i326 ^ (a0 & i336 ^ (i333 ^ (state.v0 = i321 ^ i329) & i0) | i208) ^ state.l1;
		state.l1 = i409;
		int i410 = ~i70 & i409;
		state.Q1 = i131 | i410;
		int i411 = i131 | (state.l = ~i410 & i409);
		int i412 = i410 ^ i411;
		state.a1 = i412;
		int i413 = i410 ^ i132;
		state.X0 = i413;
		state.S1 = i413 & i71;
		state.b2 = i409 & i133 ^ i70;
		int i414 = i70 ^ i409;
		int i415 = i414 ^ i132;
		state.C0 = i415;
		int i416 = ~i71;
		state.m1 = i71 & ~i412 ^ (state.Y0 = i131 | i414);
		int i417 = state.v1 = i409 | i70;
		int i418 = ~i409 & i70;
		state.V1 = (i70 ^ i418 & i71) & i136;
		state.W = (state.N1 = ~(i418 & i133) & i71 ^ i415) ^ i135;
		state.c1 = (i137 ^ ~(i418 ^ i132) & i71) & i136;
		int i419 = state.h1 = i418 ^ i411;
		int i420 = i131 | i418;
		state.m0 = (i412 ^ (i417 ^ i420) & i71 ^ (i134 ^ i415 & i416) & i136) & i241;
		int i421 = state.p0 = i419 ^ ~i420 & i71;
		// B1 is assigned inside the expression before g2 uses it, making it the last word updated
		// in this call.
		state.g2 = i233 & ((((state.B1 = i409 | i418) ^ i134) & i416 ^ i413) & i136 ^ i421);
	}

	/**
	 * Java evaluates the left operand first, so the first byte becomes the high byte: bytes 0x01,
	 * 0x02 give 258. With only one byte left, that byte is consumed before the second read throws.
	 */
	@Override
	public int readUnsignedShort() throws DefaultImageHeaderParser$Reader$EndOfFileException {
		return (readUnsignedByte() << 8) | readUnsignedByte();
	}

	/**
	 * Target must be a SignalCallback. The next index comes from the view passed in, but the move
	 * is made on the callback's own pager.
	 */
	@Override
	public boolean advancePage(View view) {
		NonSwipeViewPager source = (NonSwipeViewPager) view;
		SignalCallback signalCallback = (SignalCallback)target;
		int nextItem = source.getCurrentItem() + 1;
		NonSwipeViewPager pager = (NonSwipeViewPager) signalCallback.pager;
		// When input is disabled on the pager nothing moves, yet true is still returned, so the
		// caller cannot tell whether a move happened.
		if (pager.userInputEnabled) {
			pager.moveToItem(nextItem, true);
		}
		return true;
	}

	@Override
	public void clearCheckedChips(ArrayList arrayList) {
		ChipGroup chipGroup = (ChipGroup) target;
		if (chipGroup.y.r) {
			chipGroup.getCheckedChipId();
			throw null;
		}
	}

	/**
	 * Every call builds a new CompositeValue from the seven slots of the ProviderSet, casting each
	 * one; nothing is cached between calls.
	 */
	@Override
	public Object getValue() {
		ProviderSet set = (ProviderSet) target;
		return new CompositeValue((ValueSource) set.first, (ValueSource) set.second, (ValueSource) set.third, (ValueSource) set.fourth, (ResultHandler) set.fifth, (ResultHandler) set.sixth, (RequestState) set.seventh);
	}

	// Decodes with the content type's charset, falling back to UTF-8.
	@Override
	public Object parseBody(Object obj) {
		ResponseBody body = (ResponseBody) obj;
		// A reader stored on the body is reused; only the first call picks the charset and creates
		// it.
		BomAwareReader reader = body.reader;
		if (reader == null) {
			BufferedSource source = body.source();
			Charset charset = Charsets.UTF_8;
			Charset charset2 = charset;
			Charset charset3;
			MediaType contentType = body.contentType();
			if (contentType != null) {
				int i = 0;
				// Parameters are stored as alternating names and values, so the scan visits only
				// even indices up to the last even one. Example: ["charset","utf-8"] gives last 0,
				// matches at i 0 and takes the value at index 1.
				int last = ProgressionUtil.getProgressionLastElement(0, contentType.parameterNamesAndValues.length - 1, 2);
				boolean flag = false;
				if (last >= 0) {
					while (true) {
						// The name match ignores case, so "Charset" and "CHARSET" are both found;
						// the first match stops the scan.
						if (!TextUtil.equalsIgnoreCase(contentType.parameterNamesAndValues[i], "charset")) {
							if (i != last) {
								i += 2;
							} else {
								break;
							}
						} else {
							flag = true;
							break;
						}
					}
				}
				String charsetName;
				if (flag) {
					charsetName = contentType.parameterNamesAndValues[i + 1];
				} else {
					charsetName = null;
				}
				if (charsetName != null) {
					// An unknown or malformed name makes Charset.forName throw an
					// IllegalArgumentException subtype, which is swallowed here, leaving UTF-8.
					try {
						charset2 = Charset.forName(charsetName);
					} catch (IllegalArgumentException e) {
					}
				}
				if (charset2 != null) {
					charset3 = charset2;
				} else {
					charset3 = charset;
				}
			} else {
				charset3 = charset;
			}
			// The reader is stored on the body before parsing, so a later call on the same body
			// reuses it instead of building a second one.
			BomAwareReader created = new BomAwareReader(source, charset3);
			body.reader = created;
			reader = created;
		}
		JsonReader jsonReader = new JsonReader(reader);
		// Strict mode makes nonstandard JSON throw instead of being accepted.
		jsonReader.lenient = false;
		try {
			Object result = ((TypeAdapter)target).read(jsonReader);
			// Anything left after the first value, such as a second object, is rejected even when
			// the adapter read succeeded.
			if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
				return result;
			}
			throw new JsonIOException("JSON document was not fully consumed.");
		} finally {
			// The body is closed on every exit path: a returned value, an adapter exception or the
			// not-fully-consumed error.
			body.close();
		}
	}

	@Override
	public short readUnsignedByte() throws DefaultImageHeaderParser$Reader$EndOfFileException {
		ByteBuffer byteBuffer = (ByteBuffer)target;
		if (byteBuffer.remaining() >= 1) {
			// The mask lifts signed bytes into 0..255, so a byte of -1 returns 255, and the short
			// return type holds that range.
			return (short) (byteBuffer.get() & 255);
		}
		throw new DefaultImageHeaderParser$Reader$EndOfFileException();
	}

	/**
	 * Target must be Crashes. The exception is wrapped with this instance in an EncoderHolder,
	 * then handed with the report to a TaskDispatcher2 built with 4 and passed to the target's l
	 * method.
	 */
	@Override
	public void reportError(ErrorReport report, Exception exc) {
		EncoderHolder consumer = new EncoderHolder(this, exc);
		((Crashes)target).l(new TaskDispatcher2(this, report, consumer, 4));
	}

	/**
	 * A null resource returns null, and the options are not consulted.
	 */
	@Override
	public ResourceHandle wrapResource(ResourceHandle resource, LoadOptions options) {
		Resources resources = (Resources) target;
		if (resource == null) {
			return null;
		}
		return new DrawableResource(resources, resource);
	}

	/**
	 * Same dispatch path as reportError, but with a ReportCallback built with 9 in place of the
	 * exception holder.
	 */
	@Override
	public void reportCrash(ErrorReport report) {
		ReportCallback callback = new ReportCallback(9, this);
		((Crashes)target).l(new TaskDispatcher2(this, report, callback, 4));
	}

	/**
	 * Target is a Continuation. Each outcome resumes it exactly once, except for a null body
	 * without an Invocation tag, which throws here instead.
	 */
	@Override
	public void onSuccess(Call call, Response response) {
		Continuation continuation = (Continuation) target;
		if (response.rawResponse.isSuccessful()) {
			Object body = response.body;
			// A successful response may still carry no body; the request's Invocation tag is then
			// used to name the declaring class and method in the error.
			if (body == null) {
				Object tag = Invocation.class.cast(((Map) call.request().tags).get(Invocation.class));
				// Without the tag, the KotlinNullPointerException has its stack trace adjusted
				// against FontCallback and is thrown to the caller instead of resuming the
				// continuation.
				if (tag == null) {
					KotlinNullPointerException e = new KotlinNullPointerException();
					FontCallback.sanitizeStackTrace(e, FontCallback.class.getName());
					throw e;
				}
				Invocation invocation = (Invocation) tag;
				Method method = invocation.method;
				KotlinNullPointerException missingBody = new KotlinNullPointerException("Response from " + method.getDeclaringClass().getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
				continuation.resumeWith(new ResultFailure(missingBody));
				return;
			}
			continuation.resumeWith(body);
			return;
		}
		// An unsuccessful status becomes an HttpException failure carrying the whole response,
		// whether or not a body is present.
		continuation.resumeWith(new ResultFailure(new HttpException(response)));
	}

	/**
	 * Transport errors reach the continuation unchanged, wrapped in ResultFailure.
	 */
	@Override
	public void onFailure(Call call, Throwable error) {
		Continuation continuation = (Continuation) target;
		continuation.resumeWith(new ResultFailure(error));
	}

	@Override
	public void onCancel() {
		((Cancellable)target).cancel();
	}

	/**
	 * Kind 17 only logs the error; other kinds turn a non-null error into an AppLogger(0) value on
	 * the target observer followed by completion, so the error itself is not forwarded.
	 */
	@Override
	public void onError(Throwable error) {
		switch (kind) {
			case 17:
				ErrorLogger.log(error);
				return;
			default:
				SD observer = (SD)target;
				try {
					// A null error throws at once and is caught just below, so the observer gets
					// this NullPointerException through onError.
					if (error == null) {
						throw new NullPointerException("error == null");
					}
					observer.u(new AppLogger(0));
				} catch (Throwable inner) {
					// If the observer's own onError throws, fatal errors are rethrown and anything
					// else is combined with the first failure into a CompositeException for the
					// global handler.
					try {
						observer.onError(inner);
					} catch (Throwable nested) {
						ExceptionHelper.throwIfFatal(nested);
						GlobalCallbacks.onError(new CompositeException(inner, nested));
					}
					return;
				}
				// Completion is signalled only after the value was delivered without throwing.
				observer.a();
		}
	}

	/**
	 * The Boolean argument is cast but not used; target must be a TemplateListActivity.
	 */
	@Override
	public void onSuccess(Object obj) {
		Boolean bool = (Boolean)obj;
		FragmentManager fragmentManager = ((TemplateListActivity)target).getSupportFragmentManager();
		// The tag lookup keeps a second dialog from being shown while one with the same tag is
		// already attached.
		if (fragmentManager.findFragmentByTag("RateUsDialogFragment") == null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_google_play_channel", true);
			RateUsDialogFragment dialog = new RateUsDialogFragment();
			dialog.setArguments(bundle);
			dialog.show(fragmentManager, "RateUsDialogFragment");
		}
	}

	@Override
	public int readInto(int i, byte[] bArr) {
		ByteBuffer byteBuffer = (ByteBuffer)target;
		// The count is clamped to what remains: asking for 10 with 3 left reads 3 and returns 3.
		i = Math.min(i, byteBuffer.remaining());
		// Both an empty buffer and a request for zero bytes return -1, the end-of-data signal.
		if (i == 0) {
			return -1;
		}
		byteBuffer.get(bArr, 0, i);
		return i;
	}

	@Override
	public void onIdle(int i) {
	}

	/**
	 * The selected index goes straight to the PageListHost target.
	 */
	@Override
	public void onPageSelected(int i) {
		((PageListHost)target).selectPage(i);
	}

	/**
	 * Each registered logger gets its own copy of args, as in the other fan-out methods.
	 */
	public void logWarning(Exception exc, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logWarning(exc, Arrays.copyOf(args, args.length));
		}
	}

	/**
	 * Returns the number of bytes actually skipped, never more than remain.
	 */
	@Override
	public long skip(long j) {
		ByteBuffer byteBuffer = (ByteBuffer)target;
		// remaining() is an int, so the narrowed minimum fits in an int for any non-negative j; a
		// negative j passes through and moves the position backwards.
		int i = (int) Math.min(byteBuffer.remaining(), j);
		((Buffer) byteBuffer).position(byteBuffer.position() + i);
		return i;
	}

	@Override
	public boolean isEnabled() {
		return ((SliceDownloader)target).enabled;
	}

	/**
	 * Unlike onError, a null response throws here instead of going to the observer.
	 */
	@Override
	public void u(Object obj) {
		Response response = (Response) obj;
		SD observer = (SD)target;
		if (response == null) {
			throw new NullPointerException("response == null");
		}
		// The observer receives an AppLogger(0), not the response itself.
		observer.u(new AppLogger(0));
	}

	/**
	 * The bundle is ignored; the host restores from its own state.
	 */
	@Override
	public void onRestoreState(Bundle bundle) {
		((PageListHost)target).restoreState();
	}

	/**
	 * Same dispatch as reportCrash, using a WebViewProvider built on this instance as the
	 * callback.
	 */
	@Override
	public void reportHandled(ErrorReport report) {
		WebViewProvider callback = new WebViewProvider(this);
		((Crashes)target).l(new TaskDispatcher2(this, report, callback, 4));
	}

	/**
	 * Forwards to every registered logger with a fresh copy of args.
	 */
	public void logVerbose(String message, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logVerbose(message, Arrays.copyOf(args, args.length));
		}
	}

	/**
	 * Forwards to every registered logger with a fresh copy of args.
	 */
	public void logNotice(String message, Object... args) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logNotice(message, Arrays.copyOf(args, args.length));
		}
	}

	/**
	 * The same throwable goes to every registered logger, in list order.
	 */
	public void logTrace(Throwable error) {
		for (MultiCallback logger : ErrorLogger.loggers) {
			logger.logTrace(error);
		}
	}
}
