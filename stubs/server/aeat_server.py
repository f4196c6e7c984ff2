#!/usr/bin/env python3
# Local stand-in for the tax agency's servers (www1, www2, www6, www9, www12 and sede hosts, menu and
# carousel JSON) that the app calls. Requests arrive as http://127.0.0.1:<port>/<host>/<path>?<query>;
# each answer is computed from the request and the data file (aeat_data.json), with state kept in
# memory for the run. Sign-in (reference, Cl@ve PIN, Cl@ve Movil, certificate) is a plain stand-in.
# Start: python3 aeat_server.py --port 0 [--data file]  (prints "listening on <port>")
import argparse, base64, copy, hashlib, json, os, re, secrets, sys, threading, time
from datetime import datetime
from email.utils import parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DOMAIN = '.agenciatributaria.gob.es'


class KO(Exception):
    """A KO answer: codigo_error and mensaje as the app's callers read them."""
    def __init__(self, code, msg='', visible='S'):
        super().__init__(code)
        self.code, self.msg, self.visible = code, msg, visible


class Raw:
    """A non-JSON answer (PDF, HTML)."""
    def __init__(self, body, ctype, status=200):
        self.body, self.ctype, self.status = body, ctype, status


def ok(**respuesta):
    base = {'canal': '', 'mensajeRespuesta': '', 'mensaje': ''}
    base.update(respuesta)
    return {'status': 'OK', 'visible': 'N', 'crashlytics': 'N', 'codigo_error': '', 'mensaje': '', 'respuesta': base}


def ko(e):
    return {'status': 'KO', 'visible': e.visible, 'crashlytics': 'N', 'codigo_error': e.code, 'mensaje': e.msg,
            'respuesta': None}


def sha512(text):
    return hashlib.sha512(text.encode()).hexdigest().upper()


def money(text):
    """Amount in Spanish notation ("1.234,56"); a plain "1234.56" is read too; None when not a number."""
    t = (text or '0').strip()
    try:
        return float(t) if re.fullmatch(r'-?\d+\.\d{1,2}', t) else float(t.replace('.', '').replace(',', '.'))
    except ValueError:
        return None


def fmt(x):
    return '{:,.2f}'.format(x).replace(',', '_').replace('.', ',').replace('_', '.')


def epoch_ms(text):
    return str(int(datetime.strptime(text, '%Y-%m-%d %H:%M').timestamp() * 1000))


def new_code(n=16):
    return secrets.token_hex(n)[:n].upper()


def truthy(v):
    return str(v).lower() in ('true', 's', '1', 'si')


def iban_ok(iban):
    s = re.sub(r'\s', '', iban or '').upper()
    if not re.fullmatch(r'[A-Z]{2}\d{2}[A-Z0-9]{10,30}', s):
        return False
    return int(''.join(str(int(c, 36)) for c in s[4:] + s[:4])) % 97 == 1


def pdf(lines):
    """A one-page PDF with the given text lines (Helvetica, WinAnsi)."""
    esc = lambda t: t.replace('\\', '\\\\').replace('(', '\\(').replace(')', '\\)')
    text = ('BT /F1 12 Tf 50 790 Td 18 TL ' + ' '.join('(%s) Tj T*' % esc(l) for l in lines) + ' ET').encode('cp1252', 'replace')
    objs = [b'<< /Type /Catalog /Pages 2 0 R >>', b'<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            b'<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>',
            b'<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>',
            b'<< /Length %d >>\nstream\n' % len(text) + text + b'\nendstream']
    out, offsets = bytearray(b'%PDF-1.4\n'), []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b'%d 0 obj\n' % i + o + b'\nendobj\n'
    xref = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + b''.join(b'%010d 00000 n \n' % o for o in offsets)
    out += b'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)
    return bytes(out)


HOST_SESSIONS = {'www9': ('REFRENTA', 'sgat_id_usr_sede'), 'www6': ('pin24H', 'sgat_id_usr_sede'), 'www12': ('WWW12',),
                 'www2': ('sgat_id_usr_sede', 'REFRENTA')}
# The person in a DNI/NIE challenge: on www12 the user being added, on www9 a spouse or child of the
# signed-in user (cookie idsAdicionalesDesafio); a passed challenge on www9 yields the idsadicionales cookie.
CHALLENGE = {'www12': 'WWW12', 'www2': 'WWW12', 'www9': 'idsAdicionalesDesafio'}
STRONG = {'www9': ('idsadicionales',)}


class State:
    def __init__(self, data):
        self.d = data
        self.cfg = data['config']
        self.users = {u['nif']: u for u in data['usuarios']}
        self.devices = {d['id']: dict(d, suscripciones=[c['codigoCategoria'] for c in data['categorias'] if c.get('porDefecto')],
                                      leidos=[], borrados=[]) for d in data['dispositivos']}
        self.sessions, self.pins, self.tokens, self.ses = {}, {}, {}, {}
        self.csv = {}  # csv -> (owner nif, PDF text lines)
        for u in self.users.values():
            for y, lst in u.get('presentadas', {}).items():
                for p in lst:
                    self.csv[p['csv']] = (u['nif'], ['Modelo 100 - Ejercicio ' + y, self.name(u), 'Presentada: ' + p['fecha'], 'CSV: ' + p['csv']])
            for doc in u.get('documentos', []):
                self.csv[doc['csv']] = (u['nif'], [doc['descripcion'], self.name(u), 'Procedimiento: ' + doc['procedimiento'], 'CSV: ' + doc['csv']])
        self.lock = threading.Lock()

    @staticmethod
    def name(u):
        return '%s %s (%s)' % (u['nombre'], u['apellidos'], u['nif'])

    # --- sessions and cookies ---------------------------------------------------------------
    def login(self, req, nif, *names):
        for n in names:
            tok = secrets.token_hex(16)
            self.sessions[tok] = {'nif': nif, 'exp': time.time() + 60 * self.cfg['sesionMinutos']}
            req.set_cookie(n, tok)

    def session_nif(self, req, *names):
        for n in names:
            for tok in req.cookies.get(n, []):
                s = self.sessions.get(tok)
                if s and s['exp'] > time.time():
                    return s['nif']
        return None

    def who(self, req, required=True, names=None):
        """The signed-in user: the host's session cookie, the Sede session of a Cl@ve or certificate
        sign-in (sgat_id_usr_sede), or on www1 the holder of the certificate in the data file."""
        if req.hk == 'www1' and self.d.get('certificado') and not names:
            return self.users[self.d['certificado']['nif']]
        nif = self.session_nif(req, *(names or HOST_SESSIONS.get(req.hk, ())))
        if not nif and required:
            raise KO('666', 'Su sesión ha caducado. Vuelva a identificarse.')
        return self.users.get(nif)

    # --- device, holder, wallet ---------------------------------------------------------------
    def device(self, req):
        d = self.devices.get(req.f.get('id_dispositivo', ''))
        if not d or d['password'] != req.f.get('password_dispositivo'):
            raise KO('1026', 'Este dispositivo no está dado de alta. Vuelva a iniciar la aplicación.')
        return d

    def check_ref(self, nif, ref_hash, wrong='76'):
        u = self.users.get((nif or '').upper())
        if not u or sha512(u['referencia']) != (ref_hash or '').upper():
            raise KO(wrong, 'El número de referencia no es correcto.')
        if u.get('referenciaCaducada'):
            raise KO('95' if wrong == '76' else '195', 'El número de referencia ha caducado. Debe renovarlo.')
        return u

    def holder(self, req):
        """Device and holder of its wallet (titular + hashReferenciaTitular), as the wallet services check them."""
        d, t = self.device(req), req.f.get('titular', '')
        if d['titular'] != t:
            if any(o['titular'] == t for o in self.devices.values()):
                raise KO('1025', 'La cartera de usuarios está activa en otro dispositivo.')
            raise KO('1027', 'No existe cartera de usuarios para este dispositivo.')
        return d, self.check_ref(t, req.f.get('hashReferenciaTitular'), '196')

    def persona(self, u):
        return {'nif': u['nif'], 'nombre': u['nombre'], 'apellidos': u['apellidos'],
                'nifConyuge': u.get('nifConyuge', ''), 'referencia': u['referencia']}

    def personal_notices(self, d, nifs):
        return [dict(a, tipoAviso='P', categoriaAviso='', nif=n, fechaAviso=epoch_ms(a['fechaAviso']),
                     leido=a['idAviso'] in d['leidos'])
                for n in nifs for a in self.users[n].get('avisos', []) if a['idAviso'] not in d['borrados']]

    def wallet(self, d, first=None):
        nifs = sorted(d['cartera'], key=lambda n: (n != first, n != d['titular']))
        return {'personas': [self.persona(self.users[n]) for n in nifs], 'avisos': self.personal_notices(d, nifs)}

    def alta(self, req, u):
        """Adds user u to the wallet of the calling device; the first user (or altaTitular=S) becomes holder."""
        d = self.device(req)
        if u['nif'] not in d['cartera'] and \
                sum(u['nif'] in o['cartera'] for o in self.devices.values()) >= self.cfg['maxDispositivos']:
            raise KO('2', 'Ha alcanzado el número máximo de dispositivos. Dé de baja alguno para continuar.')
        if d['titular'] and d['titular'] != u['nif'] and req.f.get('altaTitular') != 'S':
            self.check_ref(d['titular'], req.f.get('hashReferenciaTitular'), '196')
        else:
            for o in self.devices.values():
                if o['titular'] == u['nif'] and o is not d:
                    o['titular'] = ''
            d['titular'] = u['nif']
        if u['nif'] not in d['cartera']:
            d['cartera'].append(u['nif'])
        return ok(nif=u['nif'], nombre=u['nombre'], apellidos=u['apellidos'], nifConyuge=u.get('nifConyuge', ''),
                  movil=mask(u.get('movil')), canal='SMS', **self.wallet(d, u['nif']))

    # --- income-tax drafts --------------------------------------------------------------------
    def draft(self, u, year):
        b = u.get('borradores', {}).get(year)
        if not b:
            raise KO('-5', 'No consta borrador de la declaración del ejercicio %s.' % year)
        return b

    def time_ses(self, u, year, renew=True):
        key = (u['nif'], year)
        if renew or key not in self.ses:
            self.ses[key] = str(max(int(time.time() * 1000), int(self.ses.get(key, 0)) + 1))
        return self.ses[key]

    def check_ses(self, u, year, ts, code):
        if not ts or self.ses.get((u['nif'], year)) != ts:
            raise KO(code, 'La declaración ha sido modificada posteriormente. Vuelva a cargarla.', 'N')

    def decl(self, u, year, cual, ses):
        b = self.draft(u, year)
        cuota = money(b['cuota'])
        frac = bool(b.get('fraccionado')) and cuota > 0
        filed = b.get('presentada')
        return {'fecha': filed['fecha'] if filed else '', 'urlVisualiza': pdf_url('www9', filed['csv']) if filed else '',
                'timeSES': ses, 'cualTitular': cual,
                'datosIdentidad': [{'ccaa': b['ccaa'], 'nombre': u['nombre'] + ' ' + u['apellidos'], 'nif': u['nif']}],
                'masFavorable': True, 'haPresentado': bool(filed), 'puedePresentar': not filed, 'obligado': b['obligado'],
                'cuota': b['cuota'], 'pago1': fmt(cuota * 0.6 if frac else max(cuota, 0)), 'pago2': fmt(cuota * 0.4 if frac else 0),
                'iglesia': b['iglesia'], 'otrosFines': b['otrosFines'], 'iban': b.get('iban', ''), 'swift': b.get('swift', ''),
                'quienHaPresentado': cual if filed else None, 'dama': False, 'tipoPago': b.get('tipoPago', ''),
                'fraccionado': frac, 'modificarFraccionamiento': cuota > 0, 'modificarDomiciliacion': cuota > 0}

    def edit(self, b, iban, iglesia, social, tipo=None, frac=None):
        if iban is not None and iban != '':
            if not iban_ok(iban):
                raise KO('-4', 'El IBAN introducido no es correcto.')
            b['iban'] = re.sub(r'\s', '', iban).upper()
        if iglesia is not None:
            b['iglesia'] = truthy(iglesia)
        if social is not None:
            b['otrosFines'] = truthy(social)
        if tipo:
            b['tipoPago'] = tipo
        if frac is not None:
            b['fraccionado'] = truthy(frac)

    def file(self, u, year):
        b = self.draft(u, year)
        if b.get('presentada'):
            raise KO('-7', 'La declaración del ejercicio %s ya ha sido presentada.' % year)
        csv, now = new_code(), datetime.now()
        b['presentada'] = {'fecha': now.strftime('%Y-%m-%d %H:%M:%S.0'), 'csv': csv}
        u.setdefault('presentadas', {}).setdefault(year, []).append(b['presentada'])
        u.setdefault('expedientes', {}).setdefault(year, []).append(
            {'codigoExpediente': year + '1' + new_code(11), 'fechaAlta': now.strftime('%d/%m/%Y'),
             'oficinaGestora': 'Administración de la Agencia Tributaria', 'estado': 'En tramitación', 'csv': csv})
        self.csv[csv] = (u['nif'], ['Modelo 100 - Ejercicio ' + year, self.name(u), 'Resultado: ' + b['cuota'] + ' EUR',
                                    'Presentada: ' + b['presentada']['fecha'], 'CSV: ' + csv])
        return ok(csv=csv, urlVisualiza=pdf_url('www9', csv))

    def family(self, u, nif):
        f = self.users.get(nif)
        if not f or nif not in [u.get('nifConyuge')] + u.get('hijos', []):
            raise KO('-6', 'No consta relación familiar con %s.' % nif)
        return f


def mask(phone):
    return '*****' + phone[-4:] if phone else ''


def pdf_url(host, csv):
    return 'https://%s.agenciatributaria.gob.es/wlpl/MOVI-AEAT/DescargaDocumentoSv?csv=%s' % (host, csv)


# --- routes: path -> (hosts, handler(state, req)) ------------------------------------------------
ROUTES = {}


def route(path, *hosts):
    def deco(fn):
        ROUTES['/wlpl/' + path] = (hosts, fn)
        return fn
    return deco


# Start-up, device and version check
@route('MOVI-AEAT/Inicial1Sv', 'www2')
def inicial1(st, req):
    cfg, f = st.cfg, req.f
    if f.get('version_app') in cfg['versionesObsoletas']:
        raise KO('500600', cfg['mensajeActualizacion'])
    if cfg.get('mantenimiento'):
        raise KO('3500', cfg['mantenimiento'])
    d = st.devices.get(f.get('id_dispositivo', ''))
    if not d or d['password'] != f.get('password_dispositivo'):
        d = {'id': new_code(32), 'password': secrets.token_hex(16), 'titular': '', 'cartera': [], 'leidos': [], 'borrados': [],
             'suscripciones': [c['codigoCategoria'] for c in st.d['categorias'] if c.get('porDefecto')]}
        st.devices[d['id']] = d
    d.update(modelo=f.get('modelo', d.get('modelo', '')), firebase_id=f.get('firebase_id', ''),
             notificaciones=f.get('indicadorNotificacion', d.get('notificaciones', 'S')))
    st.login(req, d['id'], 'appmovil')
    # With the session and the keys the app ciphers its "open in the browser, signed in" links with.
    return ok(id_dispositivo=d['id'], password_dispositivo=d['password'],
              listaBlancaUrls=cfg['listaBlancaUrls'], listaNegraUrls=cfg['listaNegraUrls'],
              sesion_id=new_code(24), passphrase=secrets.token_hex(16), iv=secrets.token_hex(16), salt=secrets.token_hex(8))


@route('MOVI-AEAT/ControlAccesoSv', 'www2')
def control_acceso(st, req):
    st.device(req)
    s = st.d['servicios'].get(req.f.get('codigoServicio', ''), {'activo': True})
    if not s['activo']:
        raise KO('10', s.get('mensaje', 'Servicio no disponible.'))
    r = ok()
    if s.get('mensaje'):
        r.update(visible='S', mensaje=s['mensaje'])
    return r


@route('MOVI-JDIT/GetJwtSv', 'www2')
def get_jwt(st, req):
    d = st.device(req)
    s = st.d['servicios'].get('VIDEOASISTENCIA', {'activo': True})  # the video service, as ControlAccesoSv's
    if not s['activo']:
        raise KO('10', s.get('mensaje', 'Servicio no disponible.'))
    b64 = lambda o: base64.urlsafe_b64encode(json.dumps(o).encode()).rstrip(b'=').decode()
    now = int(time.time())
    head = b64({'alg': 'HS256', 'typ': 'JWT'}) + '.' + b64({'appKey': 'aeat-video', 'sub': d['id'], 'iat': now, 'exp': now + 7200})
    sig = base64.urlsafe_b64encode(hashlib.sha256((head + d['password']).encode()).digest()).rstrip(b'=').decode()
    st.login(req, d['id'], 'appmovil')
    return ok(jwt=head + '.' + sig)


@route('MOVI-AEAT/ConfigurarRedireccionExternaSv', 'www2')
def redireccion_externa(st, req):
    st.holder(req)
    return ok(sesion_id=new_code(24), passphrase=secrets.token_hex(16), iv=secrets.token_hex(16), salt=secrets.token_hex(8))


@route('MOVI-AEAT/SubmenuDinamicoSv', 'www2')
def submenu(st, req):
    items = st.d['submenus'].get(req.q.get('id', ''))
    if items is None:
        raise KO('404', 'El menú solicitado no existe.')
    return ok(elementos=items)


# Identification: DNI/NIE contrast, guided selector, Cl@ve PIN, Cl@ve Movil (and QR), certificate
@route('BUCV-JDIT/AutenticaDniNieContrasteh', 'www2', 'www9')
def autentica(st, req):
    nif, f = req.f.get('NIF', '').upper(), req.f
    u, nie = st.users.get(nif), nif[:1] in 'XYZ'
    good = u and ((f.get('FECHA') and f['FECHA'] == u.get('fechaDni')) or
                  (f.get('SOPORTE') and f['SOPORTE'].upper() == u.get('soporte', '').upper()))
    if not good:
        raise KO('-10' if nie else '-8', 'Los datos introducidos no coinciden con los del %s.' % ('NIE' if nie else 'DNI'))
    st.login(req, nif, CHALLENGE[req.hk])
    return Raw(b'<html><body>Identificado</body></html>', 'text/html; charset=utf-8')


@route('MOVI-AEAT/SelectorGuiadoSv', 'www12', 'www9')
def selector_guiado(st, req):
    u = st.who(req, names=[CHALLENGE[req.hk]])
    c = u.get('clave', {})
    return ok(nif=u['nif'], registradoEnClave=c.get('registrado', False), activadoAppClave=c.get('app', False),
              activadoPIN=c.get('pin', False), inhabilitadoReno=False)


@route('OVCT-CXEW/ObtenerPin', 'www12', 'www9')
def obtener_pin(st, req):
    u = st.who(req, names=[CHALLENGE[req.hk]])
    if not u.get('clave', {}).get('registrado'):
        raise KO('451', 'No está registrado en el sistema Cl@ve.')
    if not re.fullmatch(r'\w{4}', req.f.get('codigo', '')):
        raise KO('27', 'El código debe tener 4 caracteres.')
    st.pins[u['nif']] = {'codigo': req.f['codigo'], 'exp': time.time() + st.cfg['pinSegundos']}
    st.login(req, u['nif'], CHALLENGE[req.hk])
    canal = 'APP' if req.f.get('metodo') == 'APP' and u['clave'].get('app') else 'SMS'
    return ok(movil=mask(u.get('movil')), canal=canal)


def check_pin(st, u, codigo, pin):
    p = st.pins.get(u['nif'])
    if not p or p['exp'] < time.time() or p['codigo'] != codigo or pin != u.get('pin'):
        raise KO('22', 'El PIN no es correcto o ha caducado. Solicite un nuevo PIN.')
    del st.pins[u['nif']]


@route('OVCT-CXEW/ValidarPin', 'www12', 'www9')
def validar_pin(st, req):
    u = st.who(req, names=[CHALLENGE[req.hk]])
    check_pin(st, u, req.f.get('codigo'), req.f.get('pin'))
    st.login(req, u['nif'], *STRONG.get(req.hk, ('pin24H', 'sgat_id_usr_sede')))
    return ok(nif=u['nif'], nombre=u['nombre'], apellidos=u['apellidos'], movil=mask(u.get('movil')))


@route('MOVI-AEAT/ValidarPinAdicionalesSv', 'www12')
def validar_pin_adicionales(st, req):
    u = st.who(req, names=['WWW12'])
    check_pin(st, u, req.f.get('codigo'), req.f.get('pin'))
    st.login(req, u['nif'], 'idsadicionales')
    return ok(nif=u['nif'], nifConyuge=u.get('nifConyuge', ''))


def clave_movil_token(st, nif, esperas):
    tok = new_code(32)
    st.tokens[tok] = {'nif': nif, 'esperas': esperas, 'exp': time.time() + st.cfg['pinSegundos'],
                      'ts': str(int(time.time() * 1000))}
    return tok


def check_clave_movil(st, req, tok, ts=None):
    t = st.tokens.get(tok or '')
    if not t or (ts is not None and ts != t['ts']):
        raise KO('902023', 'La petición de autenticación no existe.')
    if t['exp'] < time.time():
        raise KO('902022', 'La petición de autenticación ha caducado.')
    if st.users[t['nif']].get('claveMovil', 'acepta') != 'acepta':
        raise KO('902026', 'El usuario ha rechazado la petición.')
    if t['esperas'] > 0:
        t['esperas'] -= 1
        raise KO('902028', 'Pendiente de confirmación en la aplicación Cl@ve.', 'N')
    del st.tokens[tok]
    st.login(req, t['nif'], *STRONG.get(req.hk, ('pin24H', 'sgat_id_usr_sede')))
    return ok(nif=t['nif'], nifConyuge=st.users[t['nif']].get('nifConyuge', ''), movil=mask(st.users[t['nif']].get('movil')))


@route('MOVI-P24H/ObtenerClaveMovil', 'www12', 'www9')
def obtener_clave_movil(st, req):
    u = st.who(req, names=[CHALLENGE[req.hk]])
    if not u.get('clave', {}).get('app'):
        raise KO('902020', 'No tiene activada la aplicación Cl@ve.')
    tok = clave_movil_token(st, u['nif'], u.get('esperasClaveMovil', 0))
    return ok(nif=u['nif'], tokenClaveMovil=tok, codigoVerificacion=str(int(tok, 16) % 100).zfill(2))


@route('MOVI-P24H/ValidarClaveMovil', 'www12', 'www9')
def validar_clave_movil(st, req):
    return check_clave_movil(st, req, req.f.get('tokenClaveMovil'))


@route('MOVI-P24H/ObtenerClaveMovilQR', 'www2')
def obtener_clave_movil_qr(st, req):
    qr = st.d['claveMovilQR']
    tok = clave_movil_token(st, qr['nif'], qr.get('esperas', 0))
    t = st.tokens[tok]
    return ok(tokenClaveMovil=tok, codigoVerificacion=str(int(tok, 16) % 100).zfill(2), timeStampAlta=t['ts'],
              qrscan='clavemovil://qr?token=' + tok, deepLink='clavemovil://autenticar?token=' + tok)


@route('MOVI-P24H/ValidarClaveMovilQR', 'www2')
def validar_clave_movil_qr(st, req):
    return check_clave_movil(st, req, req.f.get('tokenClaveMovil'), req.f.get('ts', ''))


@route('MOVI-JDIT/DatosCertificado', 'www1')
def datos_certificado(st, req):
    c = st.d.get('certificado')
    if not c:
        raise KO('26905', 'No se ha presentado ningún certificado.')
    u = st.users[c['nif']]
    return ok(nif=u['nif'], nombre=u['nombre'], apellidos=u['apellidos'], CNEmisor=c['CNEmisor'],
              fechaEmision=c['fechaEmision'], fechaExpiracion=c['fechaExpiracion'])


# Reference sessions
@route('MOVI-AEAT/InicioSesionReferenciaSv', 'www2')
def inicio_sesion_referencia(st, req):
    u = st.check_ref(req.f.get('nif'), req.f.get('hashReferencia'))
    st.login(req, u['nif'], 'REFRENTA')
    return ok(nif=u['nif'], nombre=u['nombre'], apellidos=u['apellidos'], nifConyuge=u.get('nifConyuge', ''))


@route('MOVI-AEAT/InicioSesionDebilSv', 'www9')
def inicio_sesion_debil(st, req):
    st.device(req)
    u = st.check_ref(req.f.get('titular'), req.f.get('referenceHash'))
    # The weak session also opens the www12 challenge (the app reads its WWW12 cookie from here).
    st.login(req, u['nif'], 'REFRENTA', 'WWW12')
    return ok(nif=u['nif'], canal='SMS', movil=mask(u.get('movil')))


@route('DABJ-REN0/ValidacionReferenciaServlet', 'www9')
def validacion_referencia(st, req):
    st.who(req)
    u = st.check_ref(req.f.get('nifAdicional'), req.f.get('hnr12'))
    st.login(req, u['nif'], 'idsadicionales')
    return ok(nif=u['nif'])


@route('MOVI-AEAT/RenovacionReferenciaSv', 'www12')
def renovacion_referencia(st, req):
    st.device(req)
    u = st.who(req)
    if sha512(u['referencia']) != req.f.get('hashReferencia_caducada', '').upper():
        raise KO('76', 'El número de referencia no es correcto.')
    u['referencia'], u['referenciaCaducada'] = new_code(6), False
    return ok(nif=u['nif'], personas=[st.persona(u)])


@route('MOVI-AEAT/ConsultaCasillaSv', 'www12')
def consulta_casilla(st, req):
    st.device(req)
    c = st.who(req).get('casilla')
    return ok(tieneCasilla=bool(c), casilla=c['numero'] if c else '', ejercicio_casilla=c['ejercicio'] if c else '')


# Adding users to the device's wallet
@route('MOVI-AEAT/AltaUsuarioConReferenciaSv', 'www12')
def alta_referencia(st, req):
    u = st.who(req)
    if req.f.get('referencia', '').upper() != u['referencia'].upper():
        raise KO('76', 'El número de referencia no es correcto.')
    if u.get('referenciaCaducada'):
        raise KO('95', 'El número de referencia ha caducado. Debe renovarlo.')
    return st.alta(req, u)


@route('MOVI-AEAT/AltaUsuarioConDatosFiscalesSv', 'www12')
def alta_datos_fiscales(st, req):
    u, iban, casilla = st.who(req), req.f.get('iban', ''), req.f.get('casilla', '')
    iban = re.sub(r'\s', '', iban).upper()  # the app sends the account's last 5 digits
    good = (len(iban) >= 5 and u.get('iban', '').endswith(iban)) or \
           (casilla and u.get('casilla') and money(casilla) == money(u['casilla']['valor']))
    if not good:
        raise KO('77', 'Los datos fiscales introducidos no son correctos.')
    if u.get('referenciaCaducada'):
        u['referencia'], u['referenciaCaducada'] = new_code(6), False
    return st.alta(req, u)


@route('MOVI-AEAT/AltaUsuarioConClaveSv', 'www6')
def alta_clave(st, req):
    u = st.who(req)
    if req.f.get('nif', '').upper() != u['nif']:
        raise KO('451', 'La identificación con Cl@ve no corresponde al NIF indicado.')
    return st.alta(req, u)


@route('MOVI-AEAT/AltaUsuarioConCertificadoSv', 'www1')
def alta_certificado(st, req):
    u = st.who(req)
    if req.f.get('nif', '').upper() != u['nif']:
        raise KO('451', 'El certificado no corresponde al NIF indicado.')
    st.login(req, u['nif'], 'sgat_id_usr_sede')
    return st.alta(req, u)


@route('MOVI-AEAT/ExportaCarteraUsuariosSv', 'www6')
def exporta_cartera(st, req):
    d, u = st.device(req), st.who(req)
    t = st.check_ref(req.f.get('titular'), req.f.get('hashReferenciaTitular'), '196')
    if t is not u:
        raise KO('451', 'La identificación con Cl@ve no corresponde al titular.')
    for o in st.devices.values():
        if o['titular'] == t['nif']:
            o['titular'] = ''
    d['titular'] = t['nif']
    nifs = [p.get('nif') for p in json.loads(req.f.get('personas') or '[]')]
    d['cartera'] = [t['nif']] + [n for n in nifs if n in st.users and n != t['nif']]
    return ok(**st.wallet(d))


# Wallet state
@route('MOVI-AEAT/VerificaEstadoWalletSv', 'www2')
def verifica_wallet(st, req):
    st.holder(req)
    return ok()


@route('MOVI-AEAT/SincronizaCarteraUsuariosSv', 'www2')
def sincroniza_cartera(st, req):
    d, _ = st.holder(req)
    return ok(**st.wallet(d))


@route('MOVI-AEAT/VerificaTitulablesSv', 'www2')
def verifica_titulables(st, req):
    st.device(req)
    out = []
    for p in json.loads(req.f.get('personas') or '[]'):
        u = st.users.get(p.get('nif'))
        estado = '0' if not u or u['referencia'] != p.get('referencia') else '2' if u.get('referenciaCaducada') \
            else '3' if u.get('clave', {}).get('registrado') else '1'
        out.append({'nif': p.get('nif', ''), 'estadoTitulable': estado})
    return ok(titulables=out)


@route('MOVI-AEAT/EliminarVinculacionTitularDispositivoSv', 'www2')
def eliminar_vinculacion(st, req):
    d = st.device(req)
    if req.f.get('forzado') != 'S':
        st.holder(req)
    d['titular'], d['cartera'] = '', []
    return ok()


@route('MOVI-AEAT/BajaUsuarioSv', 'www2')
def baja_usuario(st, req):
    d, _ = st.holder(req)
    nif = req.f.get('nif', '').upper()
    if nif not in d['cartera']:
        raise KO('-1', 'El usuario %s no está en la cartera.' % nif)
    d['cartera'].remove(nif)
    if nif == d['titular']:
        d['titular'], d['cartera'] = '', []
    return ok(**st.wallet(d))


@route('MOVI-AEAT/ConsultaDispositivosSv', 'www9')
def consulta_dispositivos(st, req):
    u = st.who(req)
    return ok(dispositivos=[{'id_dispositivo': o['id'], 'password_dispositivo': o['password'], 'modelo': o.get('modelo', ''),
                             'estadoAvisos': o.get('notificaciones', 'N'), 'titular': o['titular']}
                            for o in st.devices.values() if u['nif'] in o['cartera']])


@route('MOVI-AEAT/BajaDispositivoSv', 'www9')
def baja_dispositivo(st, req):
    u, d = st.who(req), st.device(req)
    if u['nif'] not in d['cartera']:
        raise KO('-1', 'El dispositivo no está vinculado al usuario.')
    d['cartera'].remove(u['nif'])
    if d['titular'] == u['nif']:
        d['titular'], d['cartera'] = '', []
    return ok()


@route('MOVI-AEAT/ConsultaEstadoAvisosSv', 'www9')
def consulta_estado_avisos(st, req):
    return consulta_dispositivos(st, req)


@route('MOVI-AEAT/ConsultaTareasPendientesSv', 'www2')
def tareas_pendientes(st, req):
    st.device(req)
    u = st.users.get(req.f.get('nif_titular', ''))
    docs = [documento(x) for x in (u or {}).get('documentos', []) if x['estado'] == 'P']
    return ok(documentos=docs, mensajeRespuesta=str(len(docs)))


# Notices and subscriptions
def general_notices(st, d):
    return [dict(a, tipoAviso='I', nif='', fechaAviso=epoch_ms(a['fechaAviso']), leido=a['idAviso'] in d['leidos'])
            for a in st.d['avisosGenerales'] if a['categoriaAviso'] in d['suscripciones'] and a['idAviso'] not in d['borrados']]


@route('MOVI-AEAT/RecuperaAvisosNovedadesSv', 'www2')
def recupera_novedades(st, req):
    return ok(avisos=general_notices(st, st.device(req)))


@route('MOVI-AEAT/RecuperaAvisosPersonalesSv', 'www9')
def recupera_personales(st, req):
    d, u = st.device(req), st.who(req, required=False)
    return ok(avisos=st.personal_notices(d, d['cartera'] or ([u['nif']] if u else [])))


def ids(req):
    return [i.strip() for i in req.f.get('identificadores', '').split(':') if i.strip()]


@route('MOVI-PUSH/AcuseReciboSv', 'www2')
def acuse_recibo(st, req):
    d = st.device(req)
    if req.f.get('estado') == 'L':  # 'R' only acknowledges delivery
        d['leidos'] += [i for i in ids(req) if i not in d['leidos']]
    return ok()


@route('MOVI-PUSH/EliminarAvisosSv', 'www2')
def eliminar_avisos(st, req):
    d = st.device(req)
    d['borrados'] += [i for i in ids(req) if i not in d['borrados']]
    return ok()


@route('MOVI-PUSH/ActualizaAvisosSv', 'www2')
def actualiza_avisos(st, req):
    st.device(req)
    cat = {a['idAviso']: a['categoriaAviso'] for a in st.d['avisosGenerales']}
    sent = [a.get('idAviso') for a in json.loads(req.f.get('avisos') or '[]')]
    return ok(avisosConCategoria=[{'idAviso': i, 'categoriaAviso': cat[i]} for i in sent if i in cat])


@route('MOVI-PUSH/ConsultaSuscripcionesSv', 'www2')
def consulta_suscripciones(st, req):
    d = st.device(req)
    return ok(perfilSuscripcionDinamico=[{'codigoCategoria': c['codigoCategoria'], 'descripcionCategoria': c['descripcionCategoria'],
                                          'logoCategoria': c['logoCategoria'], 'suscritoCategoria': c['codigoCategoria'] in d['suscripciones']}
                                         for c in st.d['categorias']])


def suscripcion(st, req, alta):
    d, cod = st.device(req), req.f.get('suscripcion', '')
    if cod not in [c['codigoCategoria'] for c in st.d['categorias']]:
        raise KO('-1', 'La categoría %s no existe.' % cod)
    d['suscripciones'] = [c for c in d['suscripciones'] if c != cod] + ([cod] if alta else [])
    return ok()


route('MOVI-PUSH/AltaNovedadesSv', 'www2')(lambda st, req: suscripcion(st, req, True))
route('MOVI-PUSH/BajaNovedadesSv', 'www2')(lambda st, req: suscripcion(st, req, False))


@route('MOVI-PUSH/RegistroFirebaseIdSv', 'www2')
def registro_firebase(st, req):
    st.device(req)['firebase_id'] = req.f.get('firebase_id', '')
    return ok()


# Income tax: state, drafts, changes, preview and filing
@route('MOVI-AEAT/EstadoCivilSv', 'www9')
def estado_civil(st, req):
    u = st.who(req)
    return ok(nifConyuge=u.get('nifConyuge', ''), estadoCivil='2' if u.get('nifConyuge') else '1')


@route('MOVI-AEAT/ConsultaPresentacionSv', 'www9')
def consulta_presentacion(st, req):
    u = st.who(req)
    filed = bool(st.draft(u, req.f.get('ejercicio', '')).get('presentada'))
    return ok(haPresentado=filed, yaPresentada=filed)


@route('MOVI-AEAT/TieneSesPrevioSv', 'www9')
def tiene_ses_previo(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    ts = st.ses.get((u['nif'], y))
    if not ts:
        return ok(haySES=False, forzadaIndividual=False)
    when = datetime.fromtimestamp(int(ts) / 1000)
    return ok(haySES=True, timeSES=ts, fechaSES=when.strftime('%d/%m/%Y'), horaSES=when.strftime('%H:%M'), forzadaIndividual=False)


def spouse_session(st, req, u, nif):
    """The spouse/child named by nifConyuge, identified through the idsadicionales cookie."""
    if not nif:
        return None
    f = st.family(u, nif)
    if st.session_nif(req, 'idsadicionales', 'pin24HConyuge') != nif:
        if 'idsadicionales' in req.cookies or 'pin24HConyuge' in req.cookies:
            raise KO('25818', 'La identificación de %s ha caducado.' % nif, 'N')
        raise KO('-102', 'Debe identificar a %s para tramitar la declaración conjunta.' % nif, 'N')
    return f


@route('MOVI-AEAT/BorradoresRentaSv', 'www9')
def borradores_renta(st, req):
    u, y, f = st.who(req), req.f.get('ejercicio', ''), req.f
    st.draft(u, y)
    other = None if truthy(f.get('forzarIndividual')) else spouse_session(st, req, u, f.get('nifConyuge'))
    ts = st.time_ses(u, y, renew=f.get('accionSES') != '2')
    decls = [st.decl(u, y, 1, ts)] + ([st.decl(other, y, 2, ts)] if other and other.get('borradores', {}).get(y) else [])
    if other:  # the family unit's calculation: the children's drafts follow, cualTitular 3 onwards
        decls += [st.decl(k, y, 3 + i, ts) for i, k in enumerate(kids(st, u, y))]
    b = st.draft(u, y)
    return ok(declaraciones=decls, yaPresentada=bool(b.get('presentada')), haySES=True, timeSES=ts,
              tipoPago=b.get('tipoPago', ''), hayVariacionPDF=False, avisosBanner=b.get('mensajes') or None)


@route('MOVI-AEAT/BorradorAdicionalSv', 'www9')
def borrador_adicional(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    f = member(st, req, u)
    ts = st.time_ses(u, y, renew=False)
    return ok(declaraciones=[st.decl(f, y, int(req.f.get('cualTitular') or 2), ts)],
              yaPresentada=bool(st.draft(f, y).get('presentada')))


def kids(st, u, y):
    return [st.users[n] for n in u.get('hijos', []) if st.users.get(n, {}).get('borradores', {}).get(y)]


def member(st, req, u):
    """The family member named by nifConyuge or, without it, the child in place cualTitular (3 onwards)."""
    cual, nif, ks = int(req.f.get('cualTitular') or 2), req.f.get('nifConyuge', ''), kids(st, u, req.f.get('ejercicio', ''))
    return ks[cual - 3] if not nif and 3 <= cual < 3 + len(ks) else st.family(u, nif)


def person(st, req, u):
    """cualTitular 1 is the signed-in user; any other value is a family member (member)."""
    return u if req.f.get('cualTitular', '1') in ('', '0', '1') else member(st, req, u)


@route('MOVI-AEAT/ModificaDatosBorradorSv', 'www9')
def modifica_datos_borrador(st, req):
    u, y, f = st.who(req), req.f.get('ejercicio', ''), req.f
    p = person(st, req, u)
    st.check_ses(u, y, f.get('timeSES'), '-101')
    b = st.draft(p, y)
    if b.get('presentada'):
        raise KO('-7', 'La declaración ya ha sido presentada y no puede modificarse.')
    st.edit(b, f.get('iban'), f.get('asignacion_iglesia'), f.get('asignacion_social'), f.get('tipoPago'), f.get('fraccionado'))
    ts = st.time_ses(u, y)
    return ok(declaraciones=[st.decl(p, y, int(f.get('cualTitular') or 1), ts)], timeSES=ts, haySES=True,
              hayVariacionPDF=True, avisosBanner=b.get('mensajes') or None)


@route('MOVI-AEAT/PrevisualizaPdfDeclaracionSv', 'www9')
def previsualiza_pdf(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    # the preview request names no family member: cualTitular 2 is the signed-in holder's spouse
    p = st.family(u, u.get('nifConyuge', '')) if req.f.get('cualTitular') == '2' else person(st, req, u)
    b = st.draft(p, y)
    return Raw(pdf(['Borrador modelo 100 - Ejercicio ' + y, st.name(p), 'Resultado: ' + b['cuota'] + ' EUR',
                    'IBAN: ' + b.get('iban', '')]), 'application/pdf')


@route('MOVI-AEAT/PresentaDeclaracionRentaSv', 'www9')
def presenta_renta(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    p = person(st, req, u)
    st.check_ses(u, y, req.f.get('timeSES'), '20002')
    return st.file(p, y)


# Classic single-screen draft (ConsultaBorrador / ModificaBorrador / Previsualiza / Presenta)
def borrador_clasico(st, u, y, modalidad, conyuge):
    b, ts = st.draft(u, y), st.time_ses(u, y)
    cuota = money(b['cuota']) + (money(st.draft(conyuge, y)['cuota']) if conyuge else 0)
    d = st.decl(u, y, 1, ts)
    return ok(cuota=fmt(cuota), iban=b.get('iban', ''), swift=b.get('swift', ''), iglesia=b['iglesia'], otrosFines=b['otrosFines'],
              obligado=b['obligado'], puedePresentar=not b.get('presentada'), ccaa=b['ccaa'], pago1=fmt(max(cuota, 0)), pago2=fmt(0),
              mensajes=b.get('mensajes', []), modalidad=modalidad, timeSES=ts, yaPresentada=bool(b.get('presentada')),
              declaraciones=[d], sesion_id=new_code(24), passphrase=secrets.token_hex(16), iv=secrets.token_hex(16), salt=secrets.token_hex(8))


def conjunta(st, u, f):
    # modalidad as the app codes it: '1' joint (with the spouse), '2' individual
    return st.family(u, f.get('nifConyuge', '')) if f.get('modalidad') == '1' else None


@route('MOVI-AEAT/ConsultaBorradorSv', 'www9')
def consulta_borrador(st, req):
    u = st.who(req)
    return borrador_clasico(st, u, req.f.get('ejercicio', ''), req.f.get('modalidad') or '2', conjunta(st, u, req.f))


@route('MOVI-AEAT/ModificaBorradorSv', 'www9')
def modifica_borrador(st, req):
    u, y, f = st.who(req), req.f.get('ejercicio', ''), req.f
    st.check_ses(u, y, f.get('timeSES'), '-101')
    st.edit(st.draft(u, y), f.get('iban'), f.get('asignacion_iglesia'), f.get('asignacion_social'))
    return borrador_clasico(st, u, y, f.get('modalidad') or '2', conjunta(st, u, f))


@route('MOVI-AEAT/PrevisualizaDeclaracionSv', 'www9')
def previsualiza_declaracion(st, req):
    req.f['cualTitular'] = '1'
    return previsualiza_pdf(st, req)


@route('MOVI-AEAT/PresentaDeclaracionSv', 'www9')
def presenta_declaracion(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    st.check_ses(u, y, req.f.get('timeSES'), '10001')
    return st.file(u, y)


@route('TOAG-JDIT/IsRatificadoJson', 'www9', 'www1', 'www6')
def is_ratificado(st, req):
    u = st.who(req)
    done = u.get('domicilioRatificado', True)
    url = '' if done else 'https://sede.agenciatributaria.gob.es/Sede/procedimientoini/G322.shtml?ejercicio=' + req.f.get('EJERCICIO', '')
    return ok(domicilioRatificado=done, url=url, urlRatificacion=url)


# Fiscal data, filed declarations, processing files
def datos_fiscales_de(st, u, y):
    years = u.get('datosFiscales', {})
    if y not in years:
        raise KO('-5', 'No constan datos fiscales del ejercicio %s.' % y)
    out = []
    for i, blk in enumerate(years[y], 1):
        head, rows = blk['filas'][0], blk['filas'][1:]
        # colSpan 0: a cell of one column (a header cell that spans more comes with a sub-header row);
        # the totals row leads with two cells, then one sum for each column after the first;
        # a data row leads with the cell that lists it in its group (level ''), then its detail cells
        cell = lambda t, n='2': {'texto': t, 'colSpan': 0, 'nivelPresentacion': n}
        totals = [cell('', '1'), cell('Total', '1')] + [cell(fmt(sum(money(r[c]) for r in rows)), '1') for c in range(1, len(head))]
        out.append({'titulo': blk['titulo'], 'id': str(i), 'pie': '', 'cabecera': [[cell(h, '1') for h in head]],
                    'datos': [[cell(r[0], '')] + [cell(c) for c in r[1:]] for r in rows], 'totales': totals, 'casillas': None})
    prev = [{'ejercicio': e, 'url': 'https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFNet?ejf=' + e}
            for e in sorted(years, reverse=True) if e < y]
    # The fiscal data service's success status is the empty one (the app's fiscal data screen reads it so)
    return dict(ok(datosFiscales=out, disclaimer=st.cfg['disclaimer'], urlsAnyosAnteriores=prev), status='')


@route('DFPA-D182/SvVisDFNet', 'www9')
def datos_fiscales(st, req):
    return datos_fiscales_de(st, st.who(req), req.q.get('ejf', ''))


@route('DFPA-D182/SvVisDFUF', 'www9')
def datos_fiscales_familia(st, req):
    u = st.who(req)
    return datos_fiscales_de(st, st.family(u, req.q.get('nif', '')), req.q.get('ejf', ''))


@route('MOVI-AEAT/DeclaracionesSv', 'www9')
def declaraciones_anteriores(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    filed = {e: lst for e, lst in u.get('presentadas', {}).items() if e < y}
    # each year from the one before the requested down to the first filed, a year without one as null
    # (the app lists it with its "no declaration" line); none filed: no list (the app shows that text alone)
    years = [str(e) for e in range(int(y) - 1, int(min(filed)) - 1, -1)] if filed else []
    by_year = {e: [{'fecha': p['fecha'], 'urlVisualiza': pdf_url('www9', p['csv']), 'cualTitular': 1, 'haPresentado': True}
                   for p in filed[e]] if e in filed else None for e in years}
    return ok(declaracionesAnteriores=by_year or None)


@route('DASR-CORE/ListarExpedAppVlt', 'www9')
def listar_expedientes(st, req):
    u, y = st.who(req), req.f.get('ejercicio', '')
    exps = [dict({k: v for k, v in e.items() if k != 'csv'}, urlDeclaracion=pdf_url('www9', e['csv']),
                 diferencias=e.get('diferencias')) for e in u.get('expedientes', {}).get(y, [])]
    return ok(expedientes=exps, mensaje='' if exps else 'No constan declaraciones presentadas del ejercicio %s.' % y)


# Documents to sign
def documento(x):
    return {'urlFirma': 'https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/FirmaBasicaAppSv?clave=' + x['clave'],
            'url': pdf_url('www6', x['csv']), 'clave': x['clave'], 'descripcion': x['descripcion'], 'csv': x['csv'],
            'procedimiento': x['procedimiento'], 'fechaAlta': x['fechaAlta'], 'estado': x['estado'],
            'obligatorioVer': x['obligatorioVer'], 'haVistoDocumento': False, 'huella': x.get('huella', '')}


@route('EXPE-APLI/portafirmas/SvPortafirmasApp', 'www6', 'www1')
def portafirmas(st, req):
    u, estado = st.who(req), req.f.get('fEstado', 'P')
    return ok(documentos=[documento(x) for x in u.get('documentos', []) if x['estado'] == estado])


@route('EXPE-APLI/portafirmas/FirmaBasicaAppSv', 'www6', 'www1')
def firma_basica(st, req):
    u = st.who(req)
    x = next((x for x in u.get('documentos', []) if x['clave'] == req.q.get('clave')), None)
    if not x:
        raise KO('-1', 'El documento no existe.')
    if x['estado'] == 'F':
        raise KO('-2', 'El documento ya está firmado.')
    receipt = new_code()  # the signed document's CSV, as the signed list shows it from now on
    x.update(estado='F', csv=receipt, huella=hashlib.sha256(x['csv'].encode()).hexdigest().upper()[:32],
             fechaAlta=datetime.now().strftime('%Y-%m-%d %H:%M:%S.00'))
    st.csv[receipt] = (u['nif'], ['Justificante de firma', x['descripcion'], st.name(u), 'Huella: ' + x['huella'], 'CSV: ' + receipt])
    return ok(url=pdf_url('www6', receipt), csv=receipt, huella=x['huella'], descripcion=x['descripcion'],
              procedimiento=x['procedimiento'], fechaAlta=x['fechaAlta'], estado='F')


@route('MOVI-AEAT/DescargaDocumentoSv', 'www1', 'www6', 'www9', 'www12')
def descarga_documento(st, req):
    u, doc = st.who(req, required=False), st.csv.get(req.q.get('csv', ''))
    allowed = u and doc and (doc[0] == u['nif'] or doc[0] in [u.get('nifConyuge')] + u.get('hijos', []))
    if not allowed:
        return Raw('<html><body>Sesión caducada o documento no disponible</body></html>'.encode(), 'text/html; charset=utf-8')
    return Raw(pdf(doc[1]), 'application/pdf')


STATIC = re.compile(r'/static_files/common/internet/dep/aduanas/movi/aeat/(menus|carruseles)/(\w+)/(AppMovilV8|novedades003A)\.json')


def static_json(st, req, m):
    modified = parsedate_to_datetime(st.cfg['modificado'])
    since = req.headers.get('If-Modified-Since')
    try:
        if since and parsedate_to_datetime(since) >= modified:
            return Raw(b'', 'application/json', 304)
    except (TypeError, ValueError):
        pass
    if m.group(1) == 'menus':
        body = copy.deepcopy(st.d['menu'])
        body['AppMovil']['idioma'] = m.group(2)
    else:
        body = dict(st.d['carrusel'], slides=[dict(s, idCarrusel=st.d['carrusel']['idCarrusel'], imagen=None)
                                              for s in st.d['carrusel']['slides']])
    body['ifModifiedSince'] = st.cfg['modificado']
    return body


class Req:
    def __init__(self, handler, body):
        parts = urlsplit(handler.path)
        segs = parts.path.split('/', 2)
        self.host = segs[1] if len(segs) > 1 else ''
        self.hk = self.host.split('.')[0].lower()
        self.path = '/' + (segs[2] if len(segs) > 2 else '')
        self.q = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        form = parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True) \
            if 'form-urlencoded' in handler.headers.get('Content-Type', '') else {}
        self.f = dict(self.q, **{k: v[0] for k, v in form.items()})
        self.headers = handler.headers
        self.cookies = {}
        for h in handler.headers.get_all('Cookie') or []:
            for part in h.split(';'):
                k, _, v = part.strip().partition('=')
                if k and v:
                    self.cookies.setdefault(k, []).append(v)
        self.out_cookies = []

    def set_cookie(self, name, value):
        self.out_cookies.append('%s=%s; Path=/; Domain=%s; HttpOnly' % (name, value, DOMAIN))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    state = None

    def handle_any(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        req, st = Req(self, body), self.state
        m = STATIC.fullmatch(req.path)
        hosts, fn = ROUTES.get(req.path, ((), None))
        with st.lock:
            try:
                if m and req.hk == 'www2':
                    out = static_json(st, req, m)
                elif fn and req.hk in hosts and req.host.endswith(('agenciatributaria.gob.es', 'agenciatributaria.es')):
                    out = fn(st, req)
                else:
                    out = Raw(json.dumps(ko(KO('404', 'Servicio no encontrado: ' + req.host + req.path))).encode(),
                              'application/json', 404)
            except KO as e:
                out = ko(e)
            except Exception as e:  # a malformed request: answered as the services' generic error
                out = ko(KO('3500', 'Error en el servicio: %r' % e))
        if not isinstance(out, Raw):
            out = Raw(json.dumps(out, ensure_ascii=False).encode(), 'application/json; charset=utf-8')
        self.send_response(out.status)
        self.send_header('Content-Type', out.ctype)
        self.send_header('Content-Length', str(len(out.body)))
        for c in req.out_cookies:
            self.send_header('Set-Cookie', c)
        self.end_headers()
        self.wfile.write(out.body)
        code = json.loads(out.body).get('codigo_error', '') if out.ctype.startswith('application/json') and out.body else ''
        sys.stderr.write('%s %s%s -> %d %s\n' % (self.command, req.host, req.path, out.status, code))

    do_GET = do_POST = handle_any

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description='Local stand-in for the tax agency servers')
    ap.add_argument('--port', type=int, default=0)
    ap.add_argument('--data', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'aeat_data.json'))
    a = ap.parse_args()
    with open(a.data, encoding='utf-8') as fh:
        Handler.state = State(json.load(fh))
    srv = ThreadingHTTPServer(('127.0.0.1', a.port), Handler)
    print('listening on %d' % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
