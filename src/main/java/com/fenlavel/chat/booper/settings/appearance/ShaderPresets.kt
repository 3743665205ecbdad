/*
 * Holds a fixed, ordered catalogue of animated background shader programs, each stored as source
 * text under a display name. Every program declares the uniforms iResolution, iTime, uPrimary,
 * uSecondary, uTertiary and uSurface, and exposes vec4 main(vec2 fragCoord). Any code that
 * compiles one must supply those values. "Sweet Colors" and "Bouncing Ball" also read a float
 * uTiltSpin, and "Circular Pattern" reads a three-component uTilt. Most programs map fragCoord so
 * the shorter screen side spans -1 to 1: on a 1080x1920 surface, fragCoord (0, 960) becomes (-1,
 * 0). Several programs rotate their palette by hueOf(uPrimary), which returns 0 for a grey
 * primary.
 */
package com.fenlavel.chat.booper.settings.appearance

/**
 * Being an object, this is one shared instance, and the map below is built once, on first access.
 * trimIndent strips each source's common leading indentation and its first and last blank lines.
 * The text is only stored here: nothing in this object compiles or validates the shader code, so
 * errors in a source surface only where it is compiled.
 */
object ShaderPresets {
    /**
     * The keys are the preset names, in the order written, because linkedMapOf keeps insertion
     * order. Iterating the map, for example to build a picker, yields "Sweet Colors" first and
     * "Bouncing Ball" last. The declared type is a mutable LinkedHashMap, so a put or remove made
     * by any caller changes the one map that every other reader sees. Renaming a key changes the
     * name that lookups must use.
     */
    val presets: LinkedHashMap<String, String> = linkedMapOf(
        "Sweet Colors" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform float uTiltSpin;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            float sRGBf(float t) {
                return mix(1.055 * pow(t, 1.0 / 2.4) - 0.055, 12.92 * t, step(t, 0.0031308));
            }

            vec3 sRGB(vec3 c) {
                return vec3(sRGBf(c.x), sRGBf(c.y), sRGBf(c.z));
            }

            vec2 rotate2d(vec2 v, float a) {
                float ca = cos(a);
                float sa = sin(a);
                return vec2(ca * v.x + sa * v.y, -sa * v.x + ca * v.y);
            }

            float plane(vec2 p, vec3 pl) {
                return dot(p, pl.xy) + pl.z;
            }

            vec2 toSmith(vec2 p) {
                float d = (1.0 - p.x) * (1.0 - p.x) + p.y * p.y;
                float x = (1.0 + p.x) * (1.0 - p.x) - p.y * p.y;
                float y = 2.0 * p.y;
                return vec2(x, y) / d;
            }

            vec2 fromSmith(vec2 p) {
                float d = (p.x + 1.0) * (p.x + 1.0) + p.y * p.y;
                float x = (p.x + 1.0) * (p.x - 1.0) + p.y * p.y;
                float y = 2.0 * p.y;
                return vec2(x, y) / d;
            }

            const int NUM_COLORS = 8;

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            // Palette hues (original range 243-357°) rotated to center on uPrimary hue
            vec3 getColor(int i) {
                float ho = hueOf(uPrimary) - 243.0 / 360.0;
                if (i == 0) return hsv2rgb(vec3(fract(243.0/360.0 + ho), 0.95, 0.07));
                if (i == 1) return hsv2rgb(vec3(fract(246.0/360.0 + ho), 0.89, 0.28));
                if (i == 2) return hsv2rgb(vec3(fract(244.0/360.0 + ho), 0.80, 0.23));
                if (i == 3) return hsv2rgb(vec3(fract(263.0/360.0 + ho), 0.84, 0.27));
                if (i == 4) return hsv2rgb(vec3(fract(277.0/360.0 + ho), 0.86, 0.26));
                if (i == 5) return hsv2rgb(vec3(fract(337.0/360.0 + ho), 0.98, 0.61));
                if (i == 6) return hsv2rgb(vec3(fract(348.0/360.0 + ho), 0.99, 0.83));
                return hsv2rgb(vec3(fract(357.0/360.0 + ho), 0.93, 0.85));
            }

            vec2 transform(vec2 p, float i) {
                float tm = iTime * 0.2;
                float ii = i / float(NUM_COLORS);
                float tiltSpin = uTiltSpin;
                float f = sin(3.0 * p.y + 2.1 * i + tm);
                vec2 sp = toSmith(p);
                sp = rotate2d(sp, 0.1 * i + tm + tiltSpin);
                sp = rotate2d(sp, mix(0.0, 0.2, ii) * f);
                p = fromSmith(sp);
                return p;
            }

            float df(vec2 p, float i) {
                return plane(p, vec3(normalize(vec2(-1.0, -1.0)), 0.2 * i - 0.3));
            }

            vec3 effect(vec2 p, vec2 np) {
                float aaa = 2.0 / iResolution.y;
                vec3 col = uSurface;

                for (int i = 1; i < NUM_COLORS; ++i) {
                    float ii = float(i);
                    vec2 pp = transform(p, ii);
                    vec2 npp = transform(np, ii);
                    float aa = distance(pp, npp) * sqrt(0.5);
                    float d = df(pp, ii);
                    col = mix(col, col * 0.33, exp(-max(10.0 * d * aaa / aa, 0.0)));
                    col = mix(col, getColor(NUM_COLORS - i), smoothstep(aa, -aa, d));
                }

                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                vec2 np = p + 2.0 / iResolution.y;

                vec3 col = effect(p, np);
                col = sRGB(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Illuminated Sphere" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI = 3.141592654;
            const float TAU = 2.0 * PI;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            vec3 rgb2hsv(vec3 c) {
                const vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);
                vec4 p = mix(vec4(c.bg, K.wz), vec4(c.gb, K.xy), step(c.b, c.g));
                vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));
                float d = q.x - min(q.w, q.y);
                float e = 1.0e-10;
                return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);
            }


            vec3 sRGB(vec3 t) {
                return mix(1.055 * pow(t, vec3(1.0 / 2.4)) - 0.055, 12.92 * t, step(t, vec3(0.0031308)));
            }

            vec3 aces_approx(vec3 v) {
                v = max(v, 0.0);
                v *= 0.6;
                float a = 2.51;
                float b = 0.03;
                float c = 2.43;
                float d = 0.59;
                float e = 0.14;
                return clamp((v * (a * v + b)) / (v * (c * v + d) + e), 0.0, 1.0);
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            float rayPlane(vec3 ro, vec3 rd, vec4 p) {
                return -(dot(ro, p.xyz) + p.w) / dot(rd, p.xyz);
            }

            float box(vec2 p, vec2 b) {
                vec2 d = abs(p) - b;
                return length(max(d, 0.0)) + min(max(d.x, d.y), 0.0);
            }

            vec2 raySphere(vec3 ro, vec3 rd, vec4 dim) {
                vec3 ce = dim.xyz;
                float ra = dim.w;
                vec3 oc = ro - ce;
                float b = dot(oc, rd);
                float c = dot(oc, oc) - ra * ra;
                float h = b * b - c;
                if (h < 0.0) return vec2(-1.0);
                h = sqrt(h);
                return vec2(-b - h, -b + h);
            }

            vec3 skyColor(vec3 ro, vec3 rd, vec3 baseColor) {
                vec3 gSkyCol = baseColor * 0.5;
                const vec3 sunDir2 = normalize(vec3(0.0, 0.82, 1.0));
                vec3 col = uSurface;
                col += 0.025 * gSkyCol;
                col += gSkyCol * 0.0033 / pow((1.0001 + dot(sunDir2, rd)), 2.0);

                float tp0 = rayPlane(ro, rd, vec4(vec3(0.0, 1.0, 0.0), 4.0));
                float tp1 = rayPlane(ro, rd, vec4(vec3(0.0, -1.0, 0.0), 6.0));

                if (tp1 > 0.0) {
                    vec3 pos = ro + tp1 * rd;
                    vec2 pp = pos.xz;
                    float db = box(pp, vec2(5.0, 9.0)) - 3.0;
                    col += vec3(4.0) * gSkyCol * rd.y * rd.y * smoothstep(0.25, 0.0, db);
                    col += vec3(0.8) * gSkyCol * exp(-0.5 * max(db, 0.0));
                }

                if (tp0 > 0.0) {
                    vec3 pos = ro + tp0 * rd;
                    vec2 pp = pos.xz;
                    float ds = length(pp) - 0.5;
                    col += vec3(0.25) * gSkyCol * exp(-0.5 * max(ds, 0.0));
                }

                return clamp(col, 0.0, 10.0);
            }

            vec3 render(vec3 ro, vec3 rd) {
                vec3 col = skyColor(ro, rd, uSurface);

                const vec4 sdim = vec4(vec3(0.0), 2.0);
                vec2 si = raySphere(ro, rd, sdim);

                vec3 nsp = ro + rd * si.x;

                const vec3 lightPos1 = vec3(0.0, 10.0, 10.0);
                const vec3 lightPos2 = vec3(0.0, -80.0, 10.0);

                vec3 nld1 = normalize(lightPos1 - nsp);
                vec3 nld2 = normalize(lightPos2 - nsp);

                vec3 nnor = normalize(nsp - sdim.xyz);
                vec3 nref = reflect(rd, nnor);

                vec3 speCol1  = mix(vec3(1.0), uPrimary,   0.4);
                vec3 speCol2  = mix(vec3(1.0), uSecondary, 0.4);
                vec3 diffCol1 = uPrimary;
                vec3 diffCol2 = uSecondary;
                const float sf = 4.0;
                float ndif1 = max(dot(nld1, nnor), 0.0);
                ndif1 *= ndif1;
                vec3 nspe1 = pow(speCol1 * max(dot(nld1, nref), 0.0), sf * vec3(1.0, 0.8, 0.5));

                float ndif2 = max(dot(nld2, nnor), 0.0);
                ndif2 *= ndif2;
                vec3 nspe2 = pow(speCol2 * max(dot(nld2, nref), 0.0), sf * vec3(0.9, 0.5, 0.5));

                vec3 nsky = skyColor(nsp, nref, uPrimary);
                float nfre = 1.0 + dot(rd, nnor);
                nfre *= nfre;

                vec3 scol = vec3(0.0);
                scol += nsky * mix(vec3(0.25), vec3(0.5, 0.5, 1.0), nfre);
                scol += diffCol1 * ndif1;
                scol += diffCol2 * ndif2;
                scol += nspe1;
                scol += nspe2;

                if (si.x > 1.0) {
                    col = mix(col, scol, tanh_approx(0.9 * (si.y - si.x)));
                }

                return col;
            }

            vec3 effect(vec2 p) {
                const float fov = tan(TAU / 6.0);
                const vec3 ro = 1.0 * vec3(0.0, 2.0, 5.0);
                const vec3 la = vec3(0.0, 0.0, 0.0);
                const vec3 up = vec3(0.0, 1.0, 0.0);

                vec3 ww = normalize(la - ro);
                vec3 uu = normalize(cross(up, ww));
                vec3 vv = cross(ww, uu);
                vec3 rd = normalize(-p.x * uu + p.y * vv + fov * ww);

                return render(ro, rd);
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                vec3 col = effect(p);
                col = aces_approx(col);
                // Color cycling post-processing
                vec3 hsv = rgb2hsv(col);
                hsv.x = fract(hsv.x - (-abs(p.x) * p.y + p.y * p.y) * 0.08 + 0.01 * iTime);
                col = hsv2rgb(hsv);
                col = sRGB(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Geometric Flow" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI = 3.14159265359;

            vec3 mapCol(int i) {
                if (i == 0) return uPrimary;
                if (i == 1) return uSecondary;
                if (i == 2) return uTertiary;
                if (i == 3) return mix(uPrimary, uSecondary, 0.5);
                return uSurface;
            }

            float hash21(vec2 n) {
                return fract(sin(dot(n, vec2(12.9898, 4.1414))) * 43758.5453);
            }

            vec2 rotateUV(vec2 uv, float rotation) {
                float mid = 0.5;
                float c = cos(rotation);
                float s = sin(rotation);
                return vec2(
                    c * (uv.x - mid) + s * (uv.y - mid) + mid,
                    c * (uv.y - mid) - s * (uv.x - mid) + mid
                );
            }

            float shapeArc(vec2 uv)    { return length(uv) - 1.0; }
            float shapeSemi(vec2 uv)   { return max(length(uv - 0.5) - 0.5, uv.y - 0.5); }
            float shapeTri(vec2 uv)    { return (uv.x + uv.y) - 1.0; }
            float shapeCircle(vec2 uv) { return length(uv - 0.5) - 0.5; }
            float shapeStar(vec2 uv)   { vec2 p = abs(uv - 0.5); return (p.x + p.y) - 0.5; }

            float applyPattern(float dist, float seed, vec2 uv) {
                float style = fract(seed * 44.44);
                if (style < 0.15) {
                    return abs(dist) - 0.03;
                }
                if (style < 0.90) {
                    return dist;
                }
                float freq  = 20.0;
                float speed = 0.2;
                float wave  = abs(sin(dist * freq - iTime * speed));
                return max(dist, wave - 0.3);
            }

            int getWeightedID(float r) {
                if (r < 0.25) return 2;
                if (r < 0.50) return 1;
                if (r < 0.75) return 4;
                if (r < 0.95) return 0;
                return 3;
            }

            int getSafeColorID(vec2 id, float timeStep) {
                float seed = hash21(id + timeStep);
                float rnd  = fract(seed * 123.45);
                int myCol  = getWeightedID(rnd);

                vec2  neighborID   = id - vec2(0.0, 1.0);
                float neighborSeed = hash21(neighborID + timeStep);
                float neighborRnd  = fract(neighborSeed * 123.45);
                int   neighborCol  = getWeightedID(neighborRnd);

                if (myCol == neighborCol) {
                    rnd   = fract(rnd + 0.618);
                    myCol = getWeightedID(rnd);
                    if (myCol == neighborCol) myCol = 3;
                }
                return myCol;
            }

            void getBlockInfo(vec2 id, float timeStep, vec2 uv,
                              out float dist, out vec3 colBG, out vec3 colShape) {
                float seed     = hash21(id + timeStep);
                float rotSteps = floor(fract(seed * 42.1) * 4.0);
                uv = rotateUV(uv, rotSteps * PI * 0.5);

                float shapeID = fract(seed * 10.0);
                float baseDist;
                if (shapeID < 0.25)      baseDist = shapeArc(uv);
                else if (shapeID < 0.45) baseDist = shapeSemi(uv);
                else if (shapeID < 0.65) baseDist = shapeTri(uv);
                else if (shapeID < 0.85) baseDist = shapeCircle(uv);
                else                     baseDist = shapeStar(uv);

                baseDist += 0.025;
                dist = applyPattern(baseDist, seed, uv);

                int colorIndex = getSafeColorID(id, timeStep);
                colShape = mapCol(colorIndex);

                float bgRnd  = fract(seed * 999.9);
                int   bgIndex = getWeightedID(bgRnd);
                if (bgIndex == colorIndex) {
                    bgIndex = 1;
                    if (colorIndex == 1) bgIndex = 2;
                }
                colBG = mapCol(bgIndex);
            }

            vec4 main(vec2 fragCoord) {
                vec2 uv = (fragCoord - 0.5 * iResolution.xy) / iResolution.y;
                uv *= 5.0;

                float columnID = floor(uv.x / 2.0);
                float rnd      = hash21(vec2(columnID, 42.0));
                float speed    = (rnd - 0.5);
                if (abs(speed) < 0.1) speed = sign(speed) * 0.2;
                if (speed == 0.0)     speed = 0.2;
                speed *= 0.1;
                uv.y += iTime * speed;

                vec2  bigGridID = floor(uv / 2.0);
                float bigHash   = hash21(bigGridID);
                bool  isBigBlock = (bigHash < 0.3);

                vec2  finalID;
                vec2  finalUV;
                float sharpnessFactor;
                float currentEvolveSpeed;

                if (isBigBlock) {
                    finalID             = bigGridID;
                    finalUV             = (uv - bigGridID * 2.0) / 2.0;
                    sharpnessFactor     = 0.3;
                    currentEvolveSpeed  = 0.06;
                } else {
                    finalID             = floor(uv);
                    finalUV             = fract(uv);
                    sharpnessFactor     = 1.2;
                    currentEvolveSpeed  = 0.03;
                }

                float cellTime = iTime * currentEvolveSpeed + hash21(finalID) * 100.0;
                float timeStep = floor(cellTime);
                float fade     = smoothstep(0.5, 1.0, fract(cellTime));

                float distA; vec3 bgA, shapeA;
                getBlockInfo(finalID, timeStep,       finalUV, distA, bgA, shapeA);
                float distB; vec3 bgB, shapeB;
                getBlockInfo(finalID, timeStep + 1.0, finalUV, distB, bgB, shapeB);

                float aa = 0.01 * sharpnessFactor;
                vec3 colorA = mix(bgA, shapeA, smoothstep(aa, -aa, distA));
                vec3 colorB = mix(bgB, shapeB, smoothstep(aa, -aa, distB));
                vec3 finalColor = mix(colorA, colorB, fade);

                vec2  gridDist        = abs(finalUV - 0.5);
                float borderThreshold = isBigBlock ? 0.495 : 0.48;
                float borderAA        = isBigBlock ? 0.005 : 0.02;
                float border = smoothstep(borderThreshold, borderThreshold + borderAA,
                                          max(gridDist.x, gridDist.y));
                finalColor = mix(finalColor, uSurface, border);

                return vec4(finalColor, 1.0);
            }
        """.trimIndent(),

        "Walking Spirals" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            vec2 rotate2d(vec2 v, float a) {
                float ca = cos(a);
                float sa = sin(a);
                return vec2(ca * v.x + sa * v.y, -sa * v.x + ca * v.y);
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            vec3 tanh3(vec3 v) {
                vec3 v2 = v * v;
                return clamp(v * (27.0 + v2) / (27.0 + 9.0 * v2), vec3(-1.0), vec3(1.0));
            }

            float mod1(float p, float size, out float wrapped) {
                float halfsize = size * 0.5;
                float c = floor((p + halfsize) / size);
                wrapped = mod(p + halfsize, size) - halfsize;
                return c;
            }

            float spiralLength(float b, float a) {
                return 0.5 * b * (a * sqrt(1.0 + a * a) + log(a + sqrt(1.0 + a * a)));
            }

            void spiralMod(inout vec2 p, float a) {
                vec2 op  = p;
                float b  = a / TAU;
                float rr = length(op);
                float aa = atan(op.y, op.x);
                rr -= aa * b;
                float nn = mod1(rr, a, rr);
                float sa = aa + TAU * nn;
                float sl = spiralLength(b, sa);
                p = vec2(sl, rr);
            }

            float segmentx(vec2 p, float l, float r) {
                float hl = l * 0.5 - r;
                p.x = abs(p.x);
                float d0 = abs(p.y) - r;
                float d1 = length(p - vec2(hl, 0.0)) - r;
                return p.x > hl ? d1 : d0;
            }

            float doubleSpiral(vec2 p, float speed, float toff) {
                float tm = speed * iTime;
                const float PERIOD = 14.0;
                tm += PERIOD * (toff - 0.5);
                mod1(tm, PERIOD, tm);
                float a  = fract(tm);
                float nt = floor(tm);

                const float lw  = 0.01;
                const float off = 0.376;
                p.x -= nt * off + lw;
                p.y *= mix(1.0, -1.0, mod(nt, 2.0));

                vec2 sp0 = p;
                vec2 sp1 = p;
                sp1.x -= off;
                sp1.y  = -sp1.y;

                spiralMod(sp0, 0.05);
                spiralMod(sp1, 0.05);

                vec2 sp2 = sp1;

                const float l = 8.87;
                sp0.x -= 0.75 * l - a * l;
                sp1.x -= 0.75 * l - (a - 1.0) * l;

                float d0 = segmentx(sp0, 0.5 * l, lw);
                float d1 = segmentx(sp1, 0.5 * l, lw);
                float d2 = -sp2.x + l;

                return min(d0, max(-d2, d1));
            }

            float hash(float co) {
                return fract(sin(co * 12.9898) * 13758.5453);
            }

            vec3 effect(vec2 p) {
                float aa  = 2.0 / iResolution.y;
                vec3  col = vec3(0.0);

                for (int xi = 0; xi < 7; ++xi) {
                    float i  = float(xi);
                    vec2  sp = rotate2d(p, TAU * i / 3.5);
                    float wrappedY;
                    float nx = mod1(sp.y, 1.0, wrappedY);
                    sp.y = wrappedY;
                    float h0 = hash(nx + 123.2 + i);
                    float h1 = fract(3677.0 * h0);
                    float h2 = fract(8677.0 * h0);
                    float h3 = fract(9677.0 * h0);
                    float z  = mix(0.66, 1.0, h2);
                    sp /= z;
                    float dd   = doubleSpiral(sp, 0.5 * mix(0.1, 0.4, h0 * h0), h1) * z;
                    vec3  bcol = 1.0 + cos(1.5 * vec3(2.0, 0.0, -1.0) + TAU * (h3 + hueOf(uPrimary)));
                    col += bcol * smoothstep(aa, -aa, dd);
                }

                col = uSurface * (1.0 - tanh3(col.yxz));
                col *= vec3(1.0, 0.95, 0.95);
                col  = sqrt(col);
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                return vec4(effect(p), 1.0);
            }
        """.trimIndent(),

        "Complex Atanh" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            float circle8(vec2 p, float r) {
                p *= p;
                p *= p;
                return pow(dot(p, p), 1.0 / 8.0) - r;
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            vec2 rotate2d(vec2 v, float a) {
                float ca = cos(a);
                float sa = sin(a);
                return vec2(ca * v.x + sa * v.y, -sa * v.x + ca * v.y);
            }

            vec2 cmul(vec2 z, vec2 w) {
                return vec2(z.x * w.x - z.y * w.y, z.y * w.x + z.x * w.y);
            }

            vec2 cinv(vec2 z) {
                return vec2(z.x, -z.y) / dot(z, z);
            }

            vec2 cdiv(vec2 z, vec2 w) {
                return cmul(z, cinv(w));
            }

            vec2 clog(vec2 z) {
                return vec2(log(length(z)), atan(z.y, z.x));
            }

            vec2 catanh(vec2 z) {
                return 0.5 * clog(cdiv(vec2(1.0, 0.0) + z, vec2(1.0, 0.0) - z));
            }

            vec2 cexp(vec2 z) {
                float r = exp(z.x);
                return r * vec2(cos(z.y), sin(z.y));
            }

            vec2 ctanh(vec2 z) {
                z = cexp(2.0 * z);
                return cdiv(vec2(1.0, 0.0) - z, vec2(1.0, 0.0) + z);
            }

            vec2 transform(vec2 p) {
                float a = 0.125 * iTime;
                p *= mix(2.0, 0.5, smoothstep(-0.85, 0.85, cos(0.5 * a)));
                p = ctanh(p);
                p = rotate2d(p, 0.2 * a);
                p += 1.5 * vec2(cos(0.3 * a), sin(0.4 * a));
                p = catanh(p);
                p.x -= 0.2 * a;
                return p;
            }

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            vec3 effect(vec3 col, vec2 p_) {
                const float scale = 1.0 / PI;
                const float cellw = 0.05;
                p_ = rotate2d(p_, 0.0125 * iTime);

                float aaa = 2.0 / iResolution.y;
                vec2 np_  = p_ + aaa;
                vec2 p    = transform(p_);
                vec2 np   = transform(np_);
                float aa  = distance(p, np) * sqrt(0.5);

                p  *= scale;
                aa *= scale;

                vec2 n = floor(p / cellw);
                p = mod(p, cellw) - 0.5 * cellw;

                float fo = tanh_approx(aaa / aa);
                float d  = circle8(p, 0.45 * cellw);
                vec3 hcol = hsv2rgb(vec3(
                    fract(hueOf(uPrimary) + 0.1 * n.y + 0.05 * n.x + 0.0125 * iTime),
                    mix(0.0, 0.95, fo),
                    mix(0.9, 0.85, fo * fo)
                ));
                col = mix(col, hcol, smoothstep(aa, -aa, d) * step(aa, 0.7));
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);

                vec3 col = uSurface;
                col = effect(col, p);
                col = mix(col, uSurface, smoothstep(4.0, 0.0, iTime));
                col = clamp(col, 0.0, 1.0);
                col = sqrt(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Rainbow Hexagons" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            float hexagon(vec2 p, float r) {
                // 0.5*vec3(-sqrt(3), 1, sqrt(4/3))
                const vec3 k = vec3(-0.8660254, 0.5, 0.5773503);
                p = abs(p);
                p -= 2.0 * min(dot(k.xy, p), 0.0) * k.xy;
                p -= vec2(clamp(p.x, -k.z * r, k.z * r), r);
                return length(p) * sign(p.y);
            }

            vec2 hextile(inout vec2 p) {
                // vec2(1, sqrt(3)) and half thereof
                const vec2 sz  = vec2(1.0, 1.7320508);
                const vec2 hsz = vec2(0.5, 0.8660254);

                vec2 p1 = mod(p, sz) - hsz;
                vec2 p2 = mod(p - hsz, sz) - hsz;
                vec2 p3 = dot(p1, p1) < dot(p2, p2) ? p1 : p2;
                vec2 n = (p3 - p + hsz) / sz;
                p = p3;

                n -= vec2(0.5);
                return floor(n * 2.0 + 0.5) * 0.5;
            }

            float cellf(vec2 p) {
                const float lw = 0.01;
                return -hexagon(p.yx, 0.5 - lw);
            }

            vec2 df(vec2 p, out vec2 hn0, out vec2 hn1) {
                const float sz = 0.25;
                p /= sz;
                vec2 hp0 = p;
                vec2 hp1 = p + vec2(1.0, 0.5773503); // sqrt(1/3)

                hn0 = hextile(hp0);
                hn1 = hextile(hp1);

                float d0 = cellf(hp0);
                float d1 = cellf(hp1);
                float d2 = length(hp0);

                float d = min(d0, d1);
                return vec2(d, d2) * sz;
            }

            float hash(vec2 co) {
                return fract(sin(dot(co.xy, vec2(12.9898, 58.233))) * 13758.5453);
            }

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            vec3 effect(vec2 p) {
                float aa = 2.0 / iResolution.y;
                vec2 hn0;
                vec2 hn1;
                p.x += 0.05 * iTime;
                vec2 d2 = df(p, hn0, hn1);

                vec3 col = uSurface * 0.05;

                float h0 = hash(hn1);
                float h  = fract(hueOf(uPrimary) + (-0.025 * hn1.x + 0.1 * hn1.y - 0.2 * iTime));
                float l  = mix(0.25, 0.75, h0);

                if (hn0.x <= hn1.x + 0.5) l *= 0.5;
                if (hn0.y <= hn1.y)        l *= 0.75;

                col += hsv2rgb(vec3(h, 0.5, l));
                col  = mix(col, uSurface * 0.02, smoothstep(aa, -aa, d2.x));
                col *= mix(0.75, 1.0, smoothstep(0.01, 0.2, d2.y));
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);

                vec3 col = effect(p);
                col *= smoothstep(0.0, 4.0, iTime - 0.5 * length(p));
                col  = clamp(col, 0.0, 1.0);
                col  = sqrt(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Truchet" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            const float blw = 0.01;
            const float wlw = 0.125 / 2.0;

            float hash(vec2 co) {
                return fract(sin(dot(co.xy, vec2(12.9898, 58.233))) * 13758.5453);
            }

            vec4 truchet0(vec2 p) {
                float d0 = abs(length(p - 0.5) - 0.5) - wlw * 4.0;
                float d1 = abs(length(p + 0.5) - 0.5) - wlw * 4.0;
                float d2 = abs(d0) - blw * 4.0;
                float d3 = abs(d1) - blw * 4.0;
                return vec4(d0, d1, d2, d3);
            }

            void rot4(inout vec2 p, float h) {
                if (h < 1.0 / 4.0) {
                } else if (h < 2.0 / 4.0) {
                    p = vec2(p.y, -p.x);
                } else if (h < 3.0 / 4.0) {
                    p *= -1.0;
                } else {
                    p = vec2(-p.y, p.x);
                }
            }

            vec4 truchet1(vec2 p) {
                float d0 = abs(length(p - 0.5) - 0.5);
                float d1 = abs(length(p + 0.5) - 0.5);
                float d2 = d0 - wlw * 6.0;
                float d3 = d1 - wlw * 6.0;
                float d4 = abs(d0 - wlw * 4.0) - wlw * 2.0;
                float d5 = abs(d1 - wlw * 4.0) - wlw * 2.0;
                d4 = abs(d4) - blw * 2.0;
                d5 = abs(d5) - blw * 2.0;
                return vec4(d2, d3, d4, d5);
            }

            vec4 truchet2(vec2 p) {
                float d0 = abs(length(p - 0.5) - 0.5);
                float d1 = abs(length(p + 0.5) - 0.5);
                float d2 = d0 - wlw * 7.0;
                float d3 = d1 - wlw * 7.0;
                float d4 = abs(d0 - wlw * 2.0) - wlw;
                float d5 = abs(d1 - wlw * 2.0) - wlw;
                float d6 = abs(d0 - wlw * 6.0) - wlw;
                float d7 = abs(d1 - wlw * 6.0) - wlw;
                float d8 = min(d4, d6);
                float d9 = min(d5, d7);
                d8 = abs(d8) - blw;
                d9 = abs(d9) - blw;
                return vec4(d2, d3, d8, d9);
            }

            vec3 cell0(vec3 col, vec2 p, float aa) {
                vec2 tp = p;
                vec2 tn = floor(tp);
                tp -= tn + 0.5;
                float h0 = hash(tn + 123.4);
                rot4(tp, h0);
                vec4 dt = truchet0(tp);
                col = mix(col, uSurface,  smoothstep(aa, -aa, dt.x));
                col = mix(col, uPrimary,  smoothstep(aa, -aa, dt.z));
                col = mix(col, uSurface,  smoothstep(aa, -aa, dt.y));
                col = mix(col, uPrimary,  smoothstep(aa, -aa, dt.w));
                return col;
            }

            vec3 cell1(vec3 col, vec2 p, float aa) {
                vec2 tp = p;
                vec2 tn = floor(tp);
                tp -= tn + 0.5;
                float h0 = hash(tn + 123.45);
                float h1 = fract(8667.0 * h0);
                if (h1 > 2.0 / 3.0) {
                    return cell0(col, 2.0 * p, 2.0 * aa);
                } else {
                    rot4(tp, h0);
                    vec4 dt = truchet1(tp);
                    col = mix(col, uSurface, smoothstep(aa, -aa, dt.x));
                    col = mix(col, uPrimary, smoothstep(aa, -aa, dt.z));
                    col = mix(col, uSurface, smoothstep(aa, -aa, dt.y));
                    col = mix(col, uPrimary, smoothstep(aa, -aa, dt.w));
                }
                return col;
            }

            vec3 cell2(vec3 col, vec2 p, float aa) {
                vec2 tp = p;
                vec2 tn = floor(tp);
                tp -= tn + 0.5;
                float h0 = hash(tn + 123.456);
                float h1 = fract(8667.0 * h0);
                if (h1 > 1.0 / 3.0) {
                    return cell1(col, 2.0 * p, 2.0 * aa);
                } else {
                    rot4(tp, h0);
                    vec4 dt = truchet2(tp);
                    col = mix(col, uSurface, smoothstep(aa, -aa, dt.x));
                    col = mix(col, uPrimary, smoothstep(aa, -aa, dt.z));
                    col = mix(col, uSurface, smoothstep(aa, -aa, dt.y));
                    col = mix(col, uPrimary, smoothstep(aa, -aa, dt.w));
                }
                return col;
            }

            vec3 effect(vec2 p) {
                vec3 col = uSurface;
                float aa = sqrt(2.0) / iResolution.y;

                float iz = 2.0;
                vec2 tp = p;

                float per = 10.0;
                float a = iTime / per + 100.0;
                tp += (per * 0.25) * sin(vec2(sqrt(0.5), 1.0) * a);

                tp *= iz;
                float taa = aa * iz;

                col = cell2(col, tp, taa);
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                vec3 col = effect(p);
                col = sqrt(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Circular Pattern" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;
            uniform float3 uTilt;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            float mod1(float p, float size, out float wrapped) {
                float halfsize = size * 0.5;
                float c = floor((p + halfsize) / size);
                wrapped = mod(p + halfsize, size) - halfsize;
                return c;
            }

            vec2 toRect(vec2 p) {
                return p.x * vec2(cos(p.y), sin(p.y));
            }

            vec2 toPolar(vec2 p) {
                return vec2(length(p), atan(p.y, p.x));
            }

            vec3 modCircularPattern(inout vec2 p) {
                vec2 pp = toPolar(p);

                float nx = floor(pp.x + 0.5);
                pp.x -= nx;
                float wrapped;
                mod1(pp.x, 1.0, wrapped);
                pp.x = wrapped;
                pp.x += nx;

                if (nx > 0.0) {
                    float cy = floor(0.5 * nx * TAU) * 2.0;
                    float ny = mod1(pp.y, TAU / cy, wrapped);
                    pp.y = wrapped;
                    p = toRect(pp) - vec2(nx, 0.0);
                    return vec3(nx, mod(ny + cy * 0.5, cy), cy);
                } else {
                    return vec3(0.0, 0.0, 1.0);
                }
            }

            void rot(inout vec2 p, float a) {
                float c = cos(a);
                float s = sin(a);
                p = vec2(c * p.x + s * p.y, -s * p.x + c * p.y);
            }

            float star5(vec2 p, float r, float rf) {
                const vec2 k1 = vec2(0.809016994375, -0.587785252292);
                const vec2 k2 = vec2(-0.809016994375, -0.587785252292);
                p.x = abs(p.x);
                p -= 2.0 * max(dot(k1, p), 0.0) * k1;
                p -= 2.0 * max(dot(k2, p), 0.0) * k2;
                p.x = abs(p.x);
                p.y -= r;
                vec2 ba = rf * vec2(-k1.y, k1.x) - vec2(0.0, 1.0);
                float h = clamp(dot(p, ba) / dot(ba, ba), 0.0, r);
                return length(p - ba * h) * sign(p.y * ba.x - p.x * ba.y);
            }

            float df(vec2 p) {
                const float lw = 0.033;
                float t = iTime * 0.25;

                float nx = floor(length(p) + 0.5);
                rot(p, t / sqrt(1.0 + nx));

                vec3 n = modCircularPattern(p);
                rot(p, 0.1 * TAU * (n.y + n.x));

                float d = star5(p, 0.5 - lw, 0.5);
                d = abs(d) - lw;
                return d;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);

                // Shift the centre of the pattern with device tilt.
                // uTilt.xy is the gravity vector (m/s²), normalised by g so full tilt = ±1.
                p -= uTilt.xy / 9.81 * 0.3;

                float aa = 2.0 / iResolution.y;

                float s = 0.25 * mix(0.1, 1.0, 0.5 + 0.5 * sin(iTime * 0.125));
                float d = df(p / s) * s;

                float tlen = length(0.05 * p / s);
                float tlen2 = tlen * tlen;
                float tval = clamp(tlen * (27.0 + tlen2) / (27.0 + 9.0 * tlen2), 0.0, 1.0);
                vec3 col = mix(uSurface, uSurface * 0.4, tval);
                col = mix(col, uPrimary, smoothstep(-aa, aa, -d));
                col = pow(col, vec3(1.0 / 2.2));
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Simple Gradient" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            vec2 rotate2d(vec2 v, float a) {
                float ca = cos(a);
                float sa = sin(a);
                return vec2(ca * v.x + sa * v.y, -sa * v.x + ca * v.y);
            }

            // Returns cell index; writes wrapped coordinate back via out param
            float mod1(float p, float size, out float wrapped) {
                float halfsize = size * 0.5;
                float c = floor((p + halfsize) / size);
                wrapped = mod(p + halfsize, size) - halfsize;
                return c;
            }

            vec4 main(vec2 fragCoord) {
                float aa = 4.0 / iResolution.y;
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                p = rotate2d(p, PI / 4.0);

                float hueShift = hueOf(uPrimary) * TAU;
                vec3 col0 = mix(uSurface, (1.0 + cos(vec3(0.0, 1.0, 2.0) + hueShift + (p.y * p.y * p.x - p.x) - 0.25 * iTime)) * 0.5, 0.85);
                vec3 col1 = sqrt(0.5) * col0 * col0;

                float wrappedY;
                float n = mod1(p.y, 1.0 / 128.0, wrappedY);
                p.y = wrappedY;

                float t = smoothstep(0.0, -aa, p.y);
                if (mod(n, 2.0) == 0.0) {
                    t = 1.0 - t;
                }

                vec3 col = mix(col0, col1, t);
                col = sqrt(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Damask Rose" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;
            const float hf  = 0.01;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            vec3 sRGB(vec3 t) {
                return mix(1.055 * pow(t, vec3(1.0 / 2.4)) - 0.055, 12.92 * t, step(t, vec3(0.0031308)));
            }

            vec3 aces_approx(vec3 v) {
                v = max(v, 0.0);
                v *= 0.6;
                float a = 2.51;
                float b = 0.03;
                float c = 2.43;
                float d = 0.59;
                float e = 0.14;
                return clamp((v * (a * v + b)) / (v * (c * v + d) + e), 0.0, 1.0);
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            float pmin(float a, float b, float k) {
                float h = clamp(0.5 + 0.5 * (b - a) / k, 0.0, 1.0);
                return mix(b, a, h) - k * h * (1.0 - h);
            }

            float pabs(float a, float k) {
                return -pmin(a, -a, k);
            }

            float height(vec2 p) {
                float tm  = iTime * 3.0;
                float xm  = 0.5 * 0.005123;
                float ym  = mix(0.125, 0.25, 0.5 - 0.5 * sin(cos(TAU * iTime / 200.0)));

                p *= 0.4;

                float d = length(p);
                float c = 1e6;
                float x = pow(d, 0.1);
                float y = (atan(p.x, p.y) + 0.05 * tm - 2.0 * d) / TAU;

                for (int xi = 0; xi < 4; ++xi) {
                    float i = float(xi);
                    float v = length(fract(vec2(x - tm * i * xm, fract(y + i * ym) * 0.125) * 16.0) * 2.0 - 1.0);
                    c = pmin(c, v, 0.0125);
                }

                return -hf + hf * pabs(tanh_approx(5.5 * d - 40.0 * c * c * d * d * (0.55 - d)) - 0.25 * d, 0.25);
            }

            vec3 normal(vec2 p) {
                vec2 e = vec2(4.0 / iResolution.y, 0.0);
                vec3 n;
                n.x = height(p + e.xy) - height(p - e.xy);
                n.y = -2.0 * e.x;
                n.z = height(p + e.yx) - height(p - e.yx);
                return normalize(n);
            }

            vec3 color(vec2 p) {
                vec3 lp1   = vec3(-1.0, -1.95, 1.0);
                vec3 lp2   = vec3( 1.0, -1.95, 1.0);
                vec3 lcol1 = uPrimary   * 2.0;   // overbright — ACES tone maps it down
                vec3 lcol2 = uSecondary * 1.2;
                vec3 mat   = uSurface;
                float spe  = 7.0;

                float h  = height(p);
                vec3  n  = normal(p);
                vec3  ro = vec3(0.0, 8.0, 0.0);
                vec3  po = vec3(p.x, 0.0, p.y);
                vec3  rd = normalize(ro - po);

                vec3  ld1  = normalize(lp1 - po);
                vec3  ld2  = normalize(lp2 - po);
                float diff1 = max(dot(n, ld1), 0.0);
                float diff2 = max(dot(n, ld2), 0.0);

                vec3  ref  = reflect(rd, n);
                float ref1 = max(dot(ref, ld1), 0.0);
                float ref2 = max(dot(ref, ld2), 0.0);

                float dm = tanh_approx(abs(h) * 120.0);
                float rm = dm;
                dm *= dm;

                vec3 col = uSurface;
                col += diff1 * diff1 * dm * mat * lcol1;
                col += diff2 * diff2 * dm * mat * lcol2;
                col += rm * pow(ref1, spe) * lcol1;
                col += rm * pow(ref2, spe) * lcol2;
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);

                vec3 col = color(p);
                col = aces_approx(col);
                col = sRGB(col);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Liquid" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;

            vec2 rot(vec2 p, float a) {
                float c = cos(a);
                float s = sin(a);
                return vec2(c * p.x + s * p.y, -s * p.x + c * p.y);
            }

            // mat2(0.80, 0.60, -0.60, 0.80) column-major: col0=(0.80,0.60), col1=(-0.60,0.80)
            vec2 frotMul(vec2 p) {
                return vec2(0.80 * p.x - 0.60 * p.y, 0.60 * p.x + 0.80 * p.y);
            }

            float noise(vec2 p) {
                float a = sin(p.x);
                float b = sin(p.y);
                float c = 0.5 + 0.5 * cos(p.x + p.y);
                return mix(a, b, c);
            }

            float fbm(vec2 p) {
                float f = 0.0;
                float a = 1.0;
                float s = 0.0;
                float m = 2.0;
                for (int x = 0; x < 4; ++x) {
                    f += a * noise(p);
                    p = frotMul(p) * m;
                    m += 0.01;
                    s += a;
                    a *= 0.5;
                }
                return f / s;
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            float warp(vec2 p, out vec2 v, out vec2 w) {
                float ttime = iTime * TAU;

                vec2 vx = rot(vec2(0.0, 0.0), ttime / 1000.0);
                vec2 vy = rot(vec2(3.2, 1.3), ttime / 900.0);
                vec2 wx = rot(vec2(1.7, 9.2), ttime / 800.0);
                vec2 wy = rot(vec2(8.3, 2.8), ttime / 700.0);

                v = vec2(fbm(p + vx), fbm(p + vy));
                w = vec2(fbm(p + 3.0 * v + wx), fbm(p + 3.0 * v + wy));
                return fbm(p + 2.25 * w);
            }

            vec4 main(vec2 fragCoord) {
                float ttime = iTime * TAU;

                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                p += ttime * 0.01;
                p *= 2.0;

                vec2 v;
                vec2 w;
                float f = warp(p, v, w);

                vec3 col1 = uPrimary;
                vec3 col2 = uSecondary;

                float brightness = tanh_approx(pow(abs(f + 0.5), 1.5));
                vec3 col = uSurface * brightness + (length(v) * col1 + length(w) * col2);

                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Infinite Arcs" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            const float PI  = 3.141592654;
            const float TAU = 2.0 * PI;
            // log2(1.25)
            const float ExpBy = 0.32193;

            const vec4 hsv2rgb_K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);

            vec3 hsv2rgb(vec3 c) {
                vec3 p = abs(fract(c.xxx + hsv2rgb_K.xyz) * 6.0 - hsv2rgb_K.www);
                return c.z * mix(hsv2rgb_K.xxx, clamp(p - hsv2rgb_K.xxx, 0.0, 1.0), c.y);
            }

            float hash(float co) {
                return fract(sin(co * 12.9898) * 13758.5453);
            }

            vec2 sca(float a) {
                return vec2(sin(a), cos(a));
            }

            float arc(vec2 p, vec2 sc, float ra, float rb) {
                p.x = abs(p.x);
                return ((sc.y * p.x > sc.x * p.y) ? length(p - sc * ra) :
                                                     abs(length(p) - ra)) - rb;
            }

            vec2 rotate2d(vec2 v, float a) {
                float ca = cos(a);
                float sa = sin(a);
                return vec2(ca * v.x + sa * v.y, -sa * v.x + ca * v.y);
            }

            float forward(float n) {
                return exp2(ExpBy * n);
            }

            float reverse(float n) {
                return log2(n) / ExpBy;
            }

            vec2 cell(float n) {
                float n2  = forward(n);
                float pn2 = forward(n - 1.0);
                float m   = (n2 + pn2) * 0.5;
                float w   = (n2 - pn2) * 0.5;
                return vec2(m, w);
            }

            float tanh_approx(float x) {
                float x2 = x * x;
                return clamp(x * (27.0 + x2) / (27.0 + 9.0 * x2), -1.0, 1.0);
            }

            float hueOf(vec3 c) {
                float maxC = max(c.r, max(c.g, c.b));
                float d = maxC - min(c.r, min(c.g, c.b));
                if (d < 0.001) return 0.0;
                float h;
                if (maxC == c.r)      h = (c.g - c.b) / d;
                else if (maxC == c.g) h = 2.0 + (c.b - c.r) / d;
                else                  h = 4.0 + (c.r - c.g) / d;
                return fract(h / 6.0);
            }

            vec2 df(vec2 p) {
                const float w = 2.0 / 3.0;

                float tm = 0.5 * iTime;
                float m  = fract(tm);
                float f  = floor(tm);
                float z  = forward(m);

                vec2 p0 = p;
                p0 /= z;

                float l0 = length(p0);
                float n0 = ceil(reverse(l0));
                vec2  c0 = cell(n0);

                float h0  = hash(n0 - f);
                float h1  = fract(3677.0 * h0);
                float h2  = fract(8677.0 * h0);
                float sh2 = (h2 - 0.5) * 2.0;

                float a = TAU * h2 + sqrt(abs(sh2)) * sign(sh2) * iTime * TAU / 20.0;
                p0 = rotate2d(p0, a);
                float d0 = arc(p0, sca(PI / 4.0 + 0.5 * PI * h1), c0.x, c0.y * w);
                d0 = abs(d0) - c0.y * 0.1;
                d0 *= z;
                return vec2(d0, n0 - f);
            }

            vec3 effect(vec2 p, vec2 pp) {
                float aa  = 2.0 / iResolution.y;
                float dd  = length(p);
                vec2  d2  = df(p);
                float fi  = smoothstep(0.25, 0.5, 10.0 * dd);
                float h   = fract(hueOf(uPrimary) + (-0.1 * dd + sin(0.25 * d2.y) * 0.2));
                vec3  bcol = hsv2rgb(vec3(h, 0.8, fi));

                vec3 col  = mix(uSurface, bcol, smoothstep(aa, -aa, d2.x));
                vec3 gcol = uPrimary * 2.0;  // overbright primary for center glow
                col += gcol * mix(1.0, 0.0, tanh_approx(10.0 * dd));
                col *= smoothstep(1.5, 0.5, length(pp));
                col  = clamp(col, 0.0, 1.0);
                col  = sqrt(col);
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 p  = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                vec2 pp = (2.0 * fragCoord - iResolution.xy) / iResolution.y;
                vec3 col = effect(p, pp);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Amoeba" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            float circle(vec2 p, float r) {
                return length(p) - r;
            }

            float pmin(float a, float b, float k) {
                float h = clamp(0.5 + 0.5 * (b - a) / k, 0.0, 1.0);
                return mix(b, a, h) - k * h * (1.0 - h);
            }

            vec2 mod2(vec2 p, vec2 size) {
                p = mod(p + size * 0.5, size) - size * 0.5;
                return p;
            }

            float df(vec2 p) {
                float t = iTime * 0.1;

                vec2 dp = mod2(p, vec2(0.25));
                float ddots = length(dp);

                float dblobs = 1e6;
                for (int i = 0; i < 5; ++i) {
                    float fi = float(i);
                    float dd = circle(p - vec2(sin(t + fi), sin(fi * fi + t * sqrt(0.5))), 0.1);
                    dblobs = pmin(dblobs, dd, 0.35);
                }

                float d = min(ddots, 1e6);
                d = pmin(d, dblobs, 0.35);
                return d;
            }

            vec3 postProcess(vec3 col, vec2 q) {
                col = pow(clamp(col, 0.0, 1.0), vec3(1.0 / 2.2));
                col = col * 0.6 + 0.4 * col * col * (3.0 - 2.0 * col);
                col = mix(col, vec3(dot(col, vec3(0.33))), -0.4);
                col *= 0.5 + 0.5 * pow(19.0 * q.x * q.y * (1.0 - q.x) * (1.0 - q.y), 0.7);
                return col;
            }

            vec4 main(vec2 fragCoord) {
                vec2 q = fragCoord / iResolution.xy;
                vec2 p = (2.0 * fragCoord - iResolution.xy) / min(iResolution.x, iResolution.y);
                float aa = 2.0 / iResolution.y;

                const float z = 1.4;
                float d = df(p / z) * z;

                vec3 col = uSurface;
                col = mix(col, uPrimary * 0.25, smoothstep(-aa, aa, -d));
                col = postProcess(col, q);
                return vec4(col, 1.0);
            }
        """.trimIndent(),

        "Bouncing Ball" to """
            uniform float2 iResolution;
            uniform float iTime;
            uniform float uTiltSpin;
            uniform vec3 uPrimary;
            uniform vec3 uSecondary;
            uniform vec3 uTertiary;
            uniform vec3 uSurface;

            vec4 main(vec2 fragCoord) {
                vec2 uv = fragCoord / iResolution.xy;
                uv.y = 1.0 - uv.y;
                float aspect = iResolution.x / iResolution.y;
                vec2 p = vec2(uv.x * aspect, uv.y);

                float radius = 0.08;
                float gravity = 0.08;

                // Horizontal: accumulated tilt only, centered when level
                float minX = radius;
                float maxX = aspect - radius;
                float centerX = (minX + maxX) * 0.5;
                float x = clamp(centerX - uTiltSpin * (maxX - minX) * 2.0, minX, maxX);

                // Vertical: gravity + elastic floor bounce
                float y0 = 0.7;
                float fallTime = sqrt(2.0 * (y0 - radius) / gravity);
                float period = 2.0 * fallTime;
                float ty = mod(iTime, period);
                if (ty > fallTime) ty = period - ty;
                float y = y0 - 0.5 * gravity * ty * ty;

                vec2 pos = vec2(x, y);

                float d = length(p - pos);
                float circle = smoothstep(radius, radius - 0.005, d);

                vec3 col = mix(uSurface, uSecondary, circle);
                return vec4(col, 1.0);
            }
        """.trimIndent(),
    )
}
