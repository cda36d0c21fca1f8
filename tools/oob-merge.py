#!/usr/bin/env python3
# git merge driver for out-of-build.txt: a line stays only where neither side removed it.
import sys
o, a, b = (set(l for l in open(p).read().splitlines() if l.strip()) for p in sys.argv[1:4])
res = (o & a & b) | (a - o) | (b - o)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(res)))
