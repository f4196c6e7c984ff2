# Writes the placeholder art of src/main/res/drawable for each R.drawable name of src/main/java that has no
# XML drawable: one plain solid shape per image, its colour and form telling the kind of image (and a
# control's states) apart. Run once from anywhere; the PNGs are committed.
import os, re, struct, zlib

BASE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
OUT = os.path.join(BASE, 'res', 'drawable')

BLUE, DARK, RED, AMBER, TEAL, PURPLE = '00467F', '455A64', 'C62828', 'E0A100', '00897B', '6A1B9A'
INFO, GREEN, GOLD, GREY, ORANGE = '1E88E5', '2E7D32', 'C9A227', '607D8B', 'F28C00'

# name: (shape, colour, width, height); shapes: circle, rect, up, down, left, right (triangles)
ART = {
    'icon_000_aeat_sin_texto': ('circle', BLUE, 48, 48), 'icon_001_aeat_vertical': ('rect', BLUE, 40, 72),
    'icon_002_aeat_horizontal': ('rect', BLUE, 96, 40), 'icon_003_aeat_vertical_big': ('rect', BLUE, 96, 160),
    'icon_004_aeat_vertical_small': ('rect', BLUE, 32, 56), 'icon_005_gob_esp_sin_texto': ('circle', RED, 48, 48),
    'icon_019_clavepin_blanco': ('circle', 'E0E0E0', 48, 48), 'icon_020_clavepin_color': ('circle', ORANGE, 48, 48),
    'icon_021_clavepin_negro': ('circle', '222222', 48, 48), 'icon_034_chevron_left': ('left', DARK, 48, 48),
    'icon_arrow_down': ('down', '1565C0', 48, 48), 'ic_arrow_down': ('down', '1565C0', 48, 48),
    'icon_arrow_up': ('up', GREEN, 48, 48), 'ic_arrow_up': ('up', GREEN, 48, 48), 'icon_arrow_right': ('right', DARK, 48, 48),
    'icon_account_lock_blue': ('rect', '1565C0', 48, 48), 'icon_account_lock_gold': ('rect', GOLD, 48, 48),
    'icon_smartphone': ('rect', GREY, 28, 48), 'icon_smartphone_blue': ('rect', '1565C0', 28, 48),
    'icon_smartphone_gold': ('rect', GOLD, 28, 48), 'icon_today': ('rect', GREEN, 32, 32),
    'icon_warning': ('up', 'F9A825', 48, 48), 'ic_warning': ('up', 'F9A825', 48, 48),
    'icon_add_person': ('circle', '43A047', 48, 48), 'icon_073_plus': ('circle', '43A047', 48, 48),
    'icon_071_pdf': ('rect', 'D32F2F', 40, 48), 'icon_029_candado': ('rect', GOLD, 48, 48),
    'nfc_leer_dnie': ('rect', '00695C', 160, 100), 'ic_launcher': ('circle', BLUE, 48, 48),
    'ic_drawer': ('rect', DARK, 48, 48), 'drawer_shadow': ('rect', '40000000', 16, 16),
}
GROUPS = [  # by number of the icon_NNN names: (numbers, shape, colour)
    ({6, 7, 8, 9, 112}, 'circle', AMBER),
    ({10, 11, 12, 83, 84}, 'circle', TEAL),
    ({13, 14, 15, 16, 17, 18, 116, 117, 118, 119, 120, 127, 132}, 'rect', PURPLE),
    ({25, 59, 60, 88, 89, 90, 96, 121, 125}, 'circle', INFO),
    ({55, 56, 57, 58, 95, 109, 110, 111}, 'rect', '8D6E63'),
]


def spec(name):
    if name in ART:
        return ART[name]
    if name.startswith('icon_') and name[5:8].isdigit():
        n = int(name[5:8])
        for nums, shape, colour in GROUPS:
            if n in nums:
                return shape, colour, 48, 48
    h = zlib.crc32(name.encode()) % 360  # any other icon: a circle of its own mid-tone hue
    return 'circle', hsl(h), 48, 48


def hsl(h, s=0.55, l=0.42):
    c = (1 - abs(2 * l - 1)) * s
    x = c * (1 - abs((h / 60) % 2 - 1))
    r, g, b = [(c, x, 0), (x, c, 0), (0, c, x), (0, x, c), (x, 0, c), (c, 0, x)][int(h // 60) % 6]
    m = l - c / 2
    return ''.join('%02X' % round((v + m) * 255) for v in (r, g, b))


def inside(shape, x, y, w, h):
    u, v = (x + 0.5) / w, (y + 0.5) / h
    if shape == 'rect':
        return True
    if shape == 'circle':
        return (u - 0.5) ** 2 + (v - 0.5) ** 2 <= 0.25
    if shape == 'up':
        return v >= 0.15 and abs(u - 0.5) <= (v - 0.15) * 0.6
    if shape == 'down':
        return v <= 0.85 and abs(u - 0.5) <= (0.85 - v) * 0.6
    if shape == 'left':
        return u >= 0.15 and abs(v - 0.5) <= (u - 0.15) * 0.6
    if shape == 'right':
        return u <= 0.85 and abs(v - 0.5) <= (0.85 - u) * 0.6


def png(shape, colour, w, h):
    argb = colour if len(colour) == 8 else 'FF' + colour
    a, r, g, b = (int(argb[i:i + 2], 16) for i in range(0, 8, 2))
    rows = b''.join(b'\0' + b''.join(bytes((r, g, b, a)) if inside(shape, x, y, w, h) else b'\0\0\0\0' for x in range(w))
                    for y in range(h))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


if __name__ == '__main__':
    names = set()
    for d, _, fs in os.walk(os.path.join(BASE, 'java')):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                names |= set(re.findall(r'R\.drawable\.(\w+)', open(os.path.join(d, f), encoding='utf-8', errors='replace').read()))
    os.makedirs(OUT, exist_ok=True)
    for name in sorted(names):
        if not os.path.exists(os.path.join(OUT, name + '.xml')):
            with open(os.path.join(OUT, name + '.png'), 'wb') as f:
                f.write(png(*spec(name)))
