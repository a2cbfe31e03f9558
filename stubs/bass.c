/* Stands in for the native bass and bass_fx: nothing is heard or cast; BASS_ChannelGetData plays. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

#define R(r, n, ...) JNIEXPORT r JNICALL Java_com_un4seen_bass_BASSWrapper_BASS_1##n(JNIEnv *e, jclass, ##__VA_ARGS__)
#define F(n, ...) R(jboolean, n, jint h, ##__VA_ARGS__)
#define DO(...) { Chan *c = get(h); if (c) { __VA_ARGS__; } return !!c; }
#define CALL(o, name, sig, ...) (*e)->CallVoidMethod(e, o, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), name, sig), __VA_ARGS__)
#define N 64 /* an encoder's handle is its channel's + N */

typedef struct {
	char *d; /* samples; 0 in a free slot */
	unsigned long long n, pos, sync, slide;
	int play, freq, chans, dev, sa;
	float av[32], tempo; /* attributes, by their low 5 bits: a stream's are all below 32 */
	jobject sp, su, ep, eu;
} Chan;
static Chan ch[N];
static int init, err;

static jboolean ok(int c, int code) { err = c ? 0 : code; return !!c; }
static Chan *get(int h) { return ok(h > 0 && h < N && ch[h].d, 5) ? &ch[h] : 0; }
static Chan *enc(int h) { Chan *c = get(h - N); return c && ok(!!c->ep, 5) ? c : 0; }
static long long ms(void) { struct timespec t; timespec_get(&t, TIME_UTC); return t.tv_sec * 1000LL + t.tv_nsec / 1000000; }
/* global: a callback stays reachable */
static void keep(JNIEnv *e, jobject *r, jobject o) { (*e)->DeleteGlobalRef(e, *r); *r = (*e)->NewGlobalRef(e, o); }
static void drop(JNIEnv *e, Chan *c) { keep(e, &c->sp, 0); keep(e, &c->su, 0); keep(e, &c->ep, 0); keep(e, &c->eu, 0); free(c->d); *c = (Chan){0}; }

R(jboolean, Init, jint, jint, jint) { return ok(init = 1, 0); }
R(jboolean, Free) { for (int i = 1; i < N; i++) drop(e, &ch[i]); init = 0; return ok(1, 0); }
R(jint, GetVersion) { return 1; }
R(jboolean, Start) { return ok(init, 8); }
R(jboolean, Stop) { return ok(init, 8); }
R(jboolean, Pause) { return ok(init, 8); }
R(jint, ErrorGetCode) { return err; }

R(jint, StreamCreateFile, jstring file, jlong, jlong, jint) {
	int h = 1;
	unsigned w[11] = {0}; /* canonical WAV header, as little-endian ints */
	while (h < N && ch[h].d) h++;
	if (!ok(init, 8) || !ok(h < N, 1)) return 0;
	const char *p = (*e)->GetStringUTFChars(e, file, 0);
	FILE *f = fopen(p, "rb");
	(*e)->ReleaseStringUTFChars(e, file, p);
	if (!ok(!!f, 2)) return 0;
	Chan *c = &ch[h];
	fread(w, 44, 1, f);
	c->freq = c->av[1] = w[6];
	c->chans = w[5] >> 16;
	c->d = malloc(w[10] + 1LL);
	c->n = fread(c->d, 1, w[10], f);
	fclose(f);
	return h;
}

F(StreamFree) DO(drop(e, c))
F(ChannelPlay, jboolean restart) DO(if (restart) c->pos = 0; c->play = 1)
F(ChannelStop) DO(c->play = 0)
F(ChannelPause) { Chan *c = get(h); return c && ok(c->play, 24) && !(c->play = 0); }
R(jint, ChannelGetLevel, jint h) { Chan *c = get(h); short *s = c ? (void *)(c->d + c->pos) : 0; return c && ok(c->play && c->pos + 3 < c->n, 24) ? abs(*s) | abs(s[1]) << 16 : -1; }
F(ChannelSetAttribute, jint a, jfloat v) DO(c->av[a & 31] = v)
F(ChannelGetAttribute, jint a, jfloatArray v) DO((*e)->SetFloatArrayRegion(e, v, 0, 1, &c->av[a & 31]))
F(ChannelSlideAttribute, jint a, jfloat v, jint time) DO(c->av[a & 31] = v; c->sa = a; c->slide = ms() + time)
F(ChannelIsSliding, jint a) { Chan *c = get(h); return c && c->sa == a && ms() < c->slide; }
F(ChannelSetPosition, jlong pos, jint) DO(c->pos = pos)
R(jlong, ChannelGetPosition, jint h, jint) { Chan *c = get(h); return c ? c->pos : -1; }
F(ChannelSetDevice, jint device) DO(c->dev = device)
R(jint, ChannelGetDevice, jint h) { Chan *c = get(h); return c ? c->dev : -1; }

F(ChannelGetData, jbyteArray buffer, jint length) {
	Chan *c = get(h);
	if (!c || !ok(c->pos < c->n, 45)) return 0;
	jint k = c->n - c->pos < length ? c->n - c->pos : length;
	(*e)->SetByteArrayRegion(e, buffer, 0, k, (jbyte *)c->d + c->pos);
	c->pos += k;
	if (c->ep) CALL(c->ep, "onEncode", "(II[BILjava/lang/Object;)V", h + N, h, buffer, k, c->eu);
	if (c->sp && c->pos - k <= c->sync && c->sync < c->pos) CALL(c->sp, "onSync", "(IIILjava/lang/Object;)V", h, h, 0, c->su);
	return 1;
}

#define SET(f) (*e)->SetIntField(e, info, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, info), #f, "I"), c->f)
F(ChannelGetInfo, jobject info) DO(SET(freq); SET(chans))
F(ChannelSetSync, jint, jlong param, jobject proc, jobject user) DO(c->sync = param; keep(e, &c->sp, proc); keep(e, &c->su, user))
R(jint, FX_1TempoCreate, jint h, jint) DO(c->tempo = 0; return h)
F(FX_1TempoSet, jfloat tempo) DO(c->tempo = tempo)
F(FX_1TempoGet, jfloatArray tempo) DO((*e)->SetFloatArrayRegion(e, tempo, 0, 1, &c->tempo))
F(FX_1PitchShift, jfloat) DO()

R(jint, Encode_1Start, jint h, jstring, jint, jobject proc, jobject user) DO(keep(e, &c->ep, proc); keep(e, &c->eu, user); return h + N)
F(Encode_1Stop) { Chan *c = enc(h); if (c) keep(e, &c->ep, 0); return !!c; }
F(Encode_1CastInit, jstring, jstring, jstring, jstring, jstring, jstring, jstring, jstring, jint, jboolean) { return !!enc(h); }
F(Encode_1CastSetTitle, jstring, jstring) { return !!enc(h); }
