#!/usr/bin/env python3
"""Stand-in for the app's backend servers, which can't be had here.

One TLS server answers the three hosts the app calls (dispatching on the Host header):
  services.merchant-backend.example  REST /v4/Merchant/<Service>/<Method> and /v4/Log/<Method>
  media.vendor.example               upload.ashx (image upload), mediaG.ashx?gid= (image download)
  acmeapp.example                    Services/AdvertiserDashboardChart.aspx, Images/<RRGGBB>.png
Every answer is computed from an in-memory store that is loaded from a JSON data file and changed
as the app writes; nothing is saved back to the file. Python 3 standard library only.

  python3 stubs/backend/backend.py DATA.json --cert CERT.pem --key KEY.pem [--addr 127.0.0.1] [--port 443]

prints "READY <addr>:<port>" once it listens.

Data file (keys in the app's own spelling where the app reads them; all optional unless noted):
  acceptCharges   bool: card/eCheck charges succeed (only test data sets it; default: declined)
  merchants       [merchant]
  packages        [Package + "PromoCode" (shown only with that promo code), "Unavailable" (bool),
                   "Features" {Has...Feature: bool} given to the merchant on upgrade]
  leads           [{LeadId, Date, Name, State, Zip, Phone, Email, Message, IsHot,
                    Owner (merchant UserID or null), PurchasedAt, Price (>0: buying charges a card)}]
  merchant = {UserID, Email, Password (required), FirstName, LastName, DisplayName, MerchantName,
      ContactPhone, MerchantLogoURL, MerchantProfilePictureURL, DefaultChartGrouping (1 days,
      2 months, 3 weeks), NotificationFrequency, ContactInfoSameAddressAsPrimaryLocation,
      UploadCredentialsTTL (seconds an upload's one-time credentials stay good; default 3600),
      ContactAddress {Address, Country, State, City, Zip},
      Features {HasReviewGuardFeature, HasShowReferencesFeature, HasPackageUpgradeFeature,
                HasPurchasableOffersFeature, HasCallTrackingFeature, HasLeadsMarketFeature},
      Locations [{UserLocationID, LocationName, Address {...}, MobileNumber,
                  Gallery [{MediaID, MediaGUID, Color "#RRGGBB"}],
                  Social [{AccountId, ActivePageId}]}],      (first location = primary)
      SocialAccounts [{Id, SocialNetworkID (1 Facebook, 2 Google, 3 Twitter), AccountName,
                  Token (what the network's sign-in hands the app), ExpirationDate,
                  Pages [{Id, NetworkLocationID, Name, Address, Url, PictureUrl}]}],
      Reviews [{ReviewID, LocationID, Status (1 public, 6 review guard open, 7 resolved), Rating,
                Text, AuthorName, AuthorPictureURL, Domain, DomainLogoURL, ReviewOriginalURL,
                PostedDate, ImageURL, IsRead, ReadAt, Messages [{MessageID, Date, Text, IsOwn}]}],
      Feedbacks [{FeedbackID, LocationID, Text, PostedDate, ImageURL, AuthorName,
                  AuthorPictureURL, IsRead, ReadAt, Messages [...]}],
      Campaigns [{CampaignID, LocationID (null = all), CampaignStatus, Title, Text, StartDate,
                  EndDate (null = always active), PostToFacebook, PostToTwitter, PostToGoogle,
                  Intervals [{StartTime, EndTime}] (else one interval over the schedule),
                  Images [{MediaID, MediaGUID, Color}]}],
      CustomerEmails [{LocationID, Name, PhoneNumber, Email, Message, Date, IsFormFill, BusinessEmail}],
      CustomerSubscribers [{LocationID, Username, Zip, DateAdded, Channel, BusinessName, PictureURL}],
      CustomerRedirects [{LocationID, Destination, Date, Visitor}],
      CustomerPhoneCalls [{LocationID, ExternalObjectId, To, From, Status, StartTime,
                  DurationTime "hh:mm:ss", AnsweredBy, CallerName, ...}],
      Package {Package fields}, PaymentInfo {PaymentInfo fields, full card/account numbers},
      Bills [UserBill], DeviceTokens [..]}
Dates: "2024-05-01T10:00:00.000" / "2024-05-01" (UTC) or relative to the start: "now", "now-3d",
"now+2h30m", "today-1d" (units s m h d w). Message ids, if left out, are given in date order.
An image field may hold "color:#RRGGBB": it becomes https://acmeapp.example/Images/RRGGBB.png,
a solid PNG generated on request. Dates in the future are not visible until their time comes
(so test data can make a review, chat or message "arrive" while the app runs).
"""
import argparse, base64, json, re, ssl, struct, sys, threading, uuid, zlib, html, secrets
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl, unquote_plus

API_HOST, MEDIA_HOST, WEB_HOST = "services.merchant-backend.example", "media.vendor.example", "acmeapp.example"
APP_KEY, CHART_KEY = "YOUR_APP_KEY", "YOUR_CLIENT_APP_KEY"
PAGE, MSG_PAGE = 20, 50
LOCK = threading.RLock()
S = {}  # the store


class ApiError(Exception):
    def __init__(self, code):
        self.code = code


def need(cond, code=1):
    if not cond:
        raise ApiError(code)


# ---- dates -----------------------------------------------------------------------------------

_clock = {"last": datetime.min, "request": None}


def now():
    """UTC, in milliseconds; inside a request the request's one instant (see tick)."""
    if _clock["request"]:
        return _clock["request"]
    t = datetime.now(timezone.utc).replace(tzinfo=None)
    return t.replace(microsecond=t.microsecond // 1000 * 1000)


def tick():
    """Starts a request at an instant strictly later than the previous request's. Changes are
    stamped and NewGetDate/LastGetDate given with it, so "changed since getDate" is exact."""
    _clock["request"] = None
    _clock["last"] = _clock["request"] = max(now(), _clock["last"] + timedelta(milliseconds=1))


def pdate(v):
    """Parses data-file and request dates; None for empty; ValueError when unreadable."""
    if v is None or v == "":
        return None
    if isinstance(v, datetime):
        return v
    v = str(v).strip()
    m = re.fullmatch(r"(now|today)((?:[+-]\d+[smhdw](?:\d+[smhdw])*)*)", v)
    if m:
        t = now() if m.group(1) == "now" else datetime.combine(now().date(), datetime.min.time())
        units, sign = {"s": "seconds", "m": "minutes", "h": "hours", "d": "days", "w": "weeks"}, "+"
        for s, n, u in re.findall(r"([+-]?)(\d+)([smhdw])", m.group(2)):  # "now-1d2h": both back
            sign = s or sign
            t += (1 if sign == "+" else -1) * timedelta(**{units[u]: int(n)})
        return t
    for f in ("%Y-%m-%dT%H:%M:%S.%f", "%Y-%m-%dT%H:%M:%S", "%Y-%m-%d %H:%M:%S", "%Y-%m-%d", "%m/%d/%Y"):
        try:
            t = datetime.strptime(v[:-1] if v.endswith("Z") else v, f)
            return t.replace(microsecond=t.microsecond // 1000 * 1000)
        except ValueError:
            pass
    raise ValueError(v)


def qdate(p, name):
    """A request date parameter; error 1 when it can't be read."""
    try:
        return pdate(p.get(name))
    except ValueError:
        raise ApiError(1)


def fdate(t):
    """Server->app date: yyyy-MM-dd'T'HH:mm:ss.SSS, GMT."""
    return t.strftime("%Y-%m-%dT%H:%M:%S.") + "%03d" % (t.microsecond // 1000) if t else ""


def flocal(t):
    """Campaign dates: yyyy-MM-dd'T'HH:mm:ss (calendar time)."""
    return t.strftime("%Y-%m-%dT%H:%M:%S") if t else ""


def day_start(t):
    return datetime.combine(t.date(), datetime.min.time())


# ---- images ----------------------------------------------------------------------------------

def png(rgb, w=96, h=96):
    """A solid-colour RGB PNG."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    raw = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def rgb(hexstr):
    hexstr = hexstr.lstrip("#")
    need(re.fullmatch(r"[0-9a-fA-F]{6}", hexstr or ""))
    return bytes.fromhex(hexstr)


def size_param(q, name):
    try:
        return max(1, min(1024, int(float(q.get(name, 96)))))
    except ValueError:
        return 96


def media_url(gid):
    return "https://%s/mediaG.ashx?gid=%s" % (MEDIA_HOST, gid)


def add_media(gid, color=None, data=None, media_id=0):
    S["media"][gid] = {"color": color, "bytes": data}
    S["next_media"] = max(S["next_media"], int(media_id) + 1)
    return gid


def colour_urls(v):
    """Turns every "color:#RRGGBB" string of the data file into an image URL this server serves."""
    if isinstance(v, dict):
        return {k: colour_urls(x) for k, x in v.items()}
    if isinstance(v, list):
        return [colour_urls(x) for x in v]
    if isinstance(v, str) and v.startswith("color:"):
        return "https://%s/Images/%s.png" % (WEB_HOST, v[6:].lstrip("#").upper())
    return v


# ---- store -----------------------------------------------------------------------------------

def load(path):
    with open(path, encoding="utf-8") as f:
        data = colour_urls(json.load(f))
    S.update(accept=bool(data.get("acceptCharges")), media={}, uploads={}, sessions={}, next_media=1,
             merchants=data.get("merchants", []), packages=data.get("packages", []),
             leads=data.get("leads", []))
    msgs = []
    for m in S["merchants"]:
        m["Password"] = str(m["Password"])
        m.setdefault("Features", {})
        m.setdefault("DeviceTokens", [])
        for loc in m.setdefault("Locations", []):
            loc["UserLocationID"] = str(loc["UserLocationID"])
            loc.setdefault("Social", [])
            for g in loc.setdefault("Gallery", []):
                g["MediaGUID"] = add_media(g.get("MediaGUID") or "g%s" % g["MediaID"], g.get("Color", "#7F8C8D"), None, g["MediaID"])
        for a in m.setdefault("SocialAccounts", []):
            a["ExpirationDate"] = pdate(a.get("ExpirationDate"))
            a.setdefault("Pages", [])
        for kind in ("Reviews", "Feedbacks"):
            for it in m.setdefault(kind, []):
                it["PostedDate"] = pdate(it.get("PostedDate")) or now()
                it["ReadAt"] = pdate(it.get("ReadAt")) or (now() if it.get("IsRead") else None)
                it["_touched"] = datetime.min
                it["LocationID"] = str(it.get("LocationID") or "")
                if kind == "Reviews":
                    it["Status"] = int(it.get("Status", 1))
                for x in it.setdefault("Messages", []):
                    x["Date"] = pdate(x.get("Date")) or now()
                    msgs.append(x)
        for c in m.setdefault("Campaigns", []):
            c["CampaignStatus"] = int(c.get("CampaignStatus", 1))
            c["StartDate"] = pdate(c.get("StartDate")) or day_start(now())
            c["EndDate"] = pdate(c.get("EndDate"))
            if "Intervals" in c:
                c["Intervals"] = [(pdate(i["StartTime"]), pdate(i["EndTime"])) for i in c["Intervals"]]
            for g in c.setdefault("Images", []):
                g["MediaGUID"] = add_media(g.get("MediaGUID") or "g%s" % g["MediaID"], g.get("Color", "#7F8C8D"), None, g["MediaID"])
        for kind, key in (("CustomerEmails", "Date"), ("CustomerSubscribers", "DateAdded"),
                          ("CustomerRedirects", "Date"), ("CustomerPhoneCalls", "StartTime")):
            for it in m.setdefault(kind, []):
                it[key] = pdate(it.get(key)) or now()
                it["LocationID"] = str(it.get("LocationID") or "")
        pkg = m.setdefault("Package", {})
        for k in ("PackageEndDate", "AnnyversaryDate"):
            pkg[k] = pdate(pkg.get(k))
        pay = m.setdefault("PaymentInfo", {"PaymentMethodID": 4})
        pay["CardExpirationDate"] = pdate(pay.get("CardExpirationDate"))
        for b in m.setdefault("Bills", []):
            b["DateOfPayment"] = pdate(b.get("DateOfPayment"))
    for p in S["packages"]:
        for k in ("PackageEndDate", "AnnyversaryDate"):
            p[k] = pdate(p.get(k))
    for ld in S["leads"]:
        ld["Date"] = pdate(ld.get("Date")) or now()
        ld["PurchasedAt"] = pdate(ld.get("PurchasedAt")) or (ld["Date"] if ld.get("Owner") else None)
        ld["Owner"] = str(ld["Owner"]) if ld.get("Owner") is not None else None
    # message ids: given ones kept, missing ones numbered after them in date order
    top = max([x["MessageID"] for x in msgs if "MessageID" in x] + [0])
    for x in sorted((x for x in msgs if "MessageID" not in x), key=lambda x: x["Date"]):
        top += 1
        x["MessageID"] = top


def next_id(items, key):
    return max([int(i.get(key) or 0) for i in items] + [0]) + 1


def merchant_by_email(email):
    return next((m for m in S["merchants"] if m["Email"].lower() == (email or "").lower()), None)


def credentials(headers):
    """(app key, email, password) from the Basic header, or None."""
    h = headers.get("Authorization") or ""
    if not h.startswith("Basic "):
        return None
    try:
        raw = h[6:].strip()
        raw = base64.urlsafe_b64decode(raw + "=" * (-len(raw) % 4)).decode("utf-8")
        key, email, pw = raw.split(":", 2)
        return key, email, pw
    except (ValueError, UnicodeDecodeError):
        return None


def authenticate(email, pw, key=APP_KEY):
    m = merchant_by_email(email)
    need(key == APP_KEY and m is not None and m["Password"] == pw, 4)
    return m


def location(m, loc_id):
    loc = next((l for l in m["Locations"] if l["UserLocationID"] == str(loc_id)), None)
    need(loc is not None, 30012)
    return loc


def in_location(it, loc_id):
    return loc_id in (None, "", "0") or it.get("LocationID") in ("", str(loc_id))


def boolp(p, name):
    return str(p.get(name, "")).lower() == "true"


def intp(p, name, default=None):
    v = p.get(name)
    if v in (None, ""):
        need(default is not None)
        return default
    try:
        return int(v)
    except ValueError:
        raise ApiError(1)


def address(a):
    a = a or {}
    return {k: a.get(k, "") for k in ("Address", "Country", "State", "City", "Zip")}


def primary_address(m):
    return address(m["Locations"][0].get("Address") if m["Locations"] else None)


# ---- reviews, feedbacks, messages ------------------------------------------------------------

def visible_msgs(it):
    t = now()
    return [x for x in it["Messages"] if x["Date"] <= t]


def unread(it):
    return [x for x in visible_msgs(it) if not x.get("IsOwn") and (it["ReadAt"] is None or x["Date"] > it["ReadAt"])]


def order_date(it):
    return max([it["PostedDate"]] + [x["Date"] for x in visible_msgs(it)])


def changed(it):
    return max(order_date(it), it["_touched"])


def last_msg_date(it):
    vm = visible_msgs(it)
    return max(x["Date"] for x in vm) if vm else None


def review_out(r):
    out = {k: r.get(k, "") for k in ("Text", "AuthorName", "AuthorPictureURL", "Domain", "DomainLogoURL",
                                     "ReviewOriginalURL", "ImageURL")}
    out.update(ReviewID=int(r["ReviewID"]), Rating=int(r.get("Rating", 0)), Status=int(r.get("Status", 1)),
               PostedDate=fdate(r["PostedDate"]), LastMessageDate=fdate(last_msg_date(r)),
               NewMessagesCount=len(unread(r)), IsRead=bool(r.get("IsRead")))
    return out


def feedback_out(f):
    out = {k: f.get(k, "") for k in ("Text", "ImageURL", "AuthorName", "AuthorPictureURL")}
    out.update(FeedbackID=int(f["FeedbackID"]), PostedDate=fdate(f["PostedDate"]),
               LastMessageDate=fdate(last_msg_date(f)), NewMessagesCount=len(unread(f)),
               IsRead=bool(f.get("IsRead")))
    return out


def message_out(x):
    return {"MessageID": int(x["MessageID"]), "Date": fdate(x["Date"]), "Text": x.get("Text", ""),
            "IsOwn": bool(x.get("IsOwn")), "ImageURL": x.get("ImageURL", "")}


def visible(items, date_key="PostedDate"):
    t = now()
    return [i for i in items if i[date_key] <= t]


def page_by_dates(items, p):
    """E27/E43/E44: no dates -> newest page; getDate -> what changed since; includePrevious -> the
    page older than endDate. CountOld = items older than the oldest the app then holds."""
    vis = sorted(visible(items), key=order_date, reverse=True)
    get, end = qdate(p, "getDate"), qdate(p, "endDate")
    out = vis[:PAGE] if get is None else [i for i in vis if changed(i) > get]
    if boolp(p, "includePrevious") and end is not None:
        out += [i for i in vis if order_date(i) < end and i not in out][:intp(p, "maxCountOld", PAGE)]
    floors = [order_date(i) for i in out] + ([end] if end else [])
    floor = min(floors) if floors else None
    count_old = sum(1 for i in vis if floor is not None and order_date(i) < floor)
    return out, count_old, fdate(now())


def page_by_take(items, p):
    """Unreachable E28/E45a: takeFrom/takeTo over the newest-first list."""
    vis = sorted(visible(items), key=order_date, reverse=True)
    a, b = intp(p, "takeFrom", 0), intp(p, "takeTo", PAGE)
    return vis[a:b], max(0, len(vis) - b)


def mark_read(it):
    if not it.get("IsRead") or unread(it):
        it["IsRead"], it["ReadAt"] = True, now()
        it["_touched"] = it["ReadAt"]


def thread_messages(it, p):
    """E33/E34: no ids -> newest page; startMessageId -> newer ones; includePrevious -> older page."""
    vm = sorted(visible_msgs(it), key=lambda x: x["MessageID"], reverse=True)
    start, end = intp(p, "startMessageId", 0) or None, intp(p, "endMessageId", 0) or None
    out = vm[:MSG_PAGE] if start is None else [x for x in vm if x["MessageID"] > start]
    if boolp(p, "includePrevious") and end:
        out += [x for x in vm if x["MessageID"] < end][:intp(p, "maxCount", MSG_PAGE)]
    floors = [x["MessageID"] for x in out] + ([end] if end else [])
    count_old = sum(1 for x in vm if floors and x["MessageID"] < min(floors))
    mark_read(it)
    return {"Messages": [message_out(x) for x in out], "CountOld": count_old}


def find_review(m, rid):
    r = next((r for r in visible(m["Reviews"]) if str(r["ReviewID"]) == str(rid)), None)
    need(r is not None, 30003)
    return r


def find_feedback(m, fid):
    f = next((f for f in visible(m["Feedbacks"]) if str(f["FeedbackID"]) == str(fid)), None)
    need(f is not None, 30003)
    return f


def location_out(m, loc_id):
    loc = next((l for l in m["Locations"] if l["UserLocationID"] == loc_id), m["Locations"][0] if m["Locations"] else {})
    a = address(loc.get("Address"))
    lid = loc.get("UserLocationID", "0")
    return {"BusinessLocationID": int(lid) if lid.isdigit() else 0, "LocationName": loc.get("LocationName", ""),
            "PrimaryCategoryID": int(loc.get("PrimaryCategoryID", 0)), "Address": a["Address"], "City": a["City"],
            "StateCode": a["State"], "Zip_PostalCode": a["Zip"], "MobileNumber": loc.get("MobileNumber", ""),
            "ProfileImageURL": m.get("MerchantLogoURL", ""), "DisplayName": m.get("DisplayName", ""),
            "HasReviewGuardFeature": bool(m["Features"].get("HasReviewGuardFeature"))}


# ---- MerchantAccount -------------------------------------------------------------------------

FEATURES = ("HasReviewGuardFeature", "HasShowReferencesFeature", "HasPackageUpgradeFeature",
            "HasPurchasableOffersFeature", "HasCallTrackingFeature", "HasLeadsMarketFeature")


def h_authenticate(m, p):
    m["_authAt"] = now()
    out = {k: m.get(k, "") for k in ("MerchantName", "FirstName", "DisplayName", "MerchantLogoURL", "MerchantProfilePictureURL")}
    out.update({f: bool(m["Features"].get(f)) for f in FEATURES})
    out.update(UserID=str(m["UserID"]), DefaultChartGrouping=int(m.get("DefaultChartGrouping", 1)),
               Locations=[{"UserLocationID": l["UserLocationID"], "LocationName": l.get("LocationName", "")} for l in m["Locations"]])
    return out


def h_reset_password(m, p):
    email = p.get("usernameEmail", "").strip()
    need(re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email), 170)
    m = merchant_by_email(email)
    need(m is not None, 104)
    m.setdefault("_resetRequests", []).append(fdate(now()))
    return {"Sent": True}


def h_new_data(m, p):
    t = now()
    since = qdate(p, "lastGetDate") or m.get("_authAt") or t
    guard = [r for r in visible(m["Reviews"]) if r.get("Status") in (6, 7)]
    feeds = visible(m["Feedbacks"])
    new_msgs = [(x, r, "ReviewID") for r in m["Reviews"] for x in visible_msgs(r) if not x.get("IsOwn") and x["Date"] > since]
    n_rev = len(new_msgs)
    new_msgs += [(x, f, "ClientFeedbackID") for f in feeds for x in visible_msgs(f) if not x.get("IsOwn") and x["Date"] > since]
    out = {"CNMFRD": n_rev, "CNMFFD": len(new_msgs) - n_rev,
           "CNRRFLC": sum(1 for r in guard if r["PostedDate"] > since),
           "CNRFFLC": sum(1 for f in feeds if f["PostedDate"] > since),
           "CNRMFR": sum(len(unread(r)) for r in guard), "CNRMFF": sum(len(unread(f)) for f in feeds),
           "NAOR": sum(1 for r in guard if not r.get("IsRead") or unread(r)),
           "NAOF": sum(1 for f in feeds if not f.get("IsRead") or unread(f)),
           "LastMessageId": max([x["MessageID"] for it in m["Reviews"] + feeds for x in visible_msgs(it)] + [0]),
           "LastGetDate": fdate(t), "ReviewID": 0, "ClientFeedbackID": 0, "DisplayName": "",
           "HotLeadsCount": sum(1 for ld in visible(S["leads"], "Date") if ld.get("IsHot") and not ld["Owner"])}
    if new_msgs:
        x, it, key = max(new_msgs, key=lambda e: e[0]["Date"])
        out.update({key: int(it["ReviewID" if key == "ReviewID" else "FeedbackID"]), "DisplayName": it.get("AuthorName", "")})
    return out


def h_get_my_account(m, p):
    same = bool(m.get("ContactInfoSameAddressAsPrimaryLocation"))
    return {"FirstName": m.get("FirstName", ""), "LastName": m.get("LastName", ""), "DisplayName": m.get("DisplayName", ""),
            "Email": m["Email"], "ContactPhone": m.get("ContactPhone", ""), "ContactInfoSameAddressAsPrimaryLocation": same,
            "PrimaryLocationAddress": primary_address(m),
            "ContactAddress": primary_address(m) if same else address(m.get("ContactAddress"))}


def h_set_my_account(m, p):
    first, last, email = p.get("firstName", "").strip(), p.get("lastName", "").strip(), p.get("email", "").strip()
    need(first and last and email)
    need(re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email), 170)
    other = merchant_by_email(email)
    need(other is None or other is m, 103)
    display = p.get("displayName", "").strip()
    need(display == "" or 2 <= len(display) <= 15)
    pw = p.get("password")
    if pw is not None:
        need(len(pw) >= 8 and re.search(r"[a-zA-Z]", pw) and re.search(r"[\d\W]", pw), 107)
        m["Password"] = pw
    m.update(FirstName=first, LastName=last, Email=email, DisplayName=display, ContactPhone=p.get("phone", ""),
             ContactInfoSameAddressAsPrimaryLocation=boolp(p, "contactInfoSameAddressAsPrimaryLocation"),
             ContactAddress={"Address": p.get("address", ""), "Country": p.get("country", ""),
                             "State": p.get("state", ""), "City": p.get("city", ""), "Zip": p.get("zip", "")})
    return h_get_my_account(m, p)


def h_gallery(m, p):
    loc = location(m, p.get("userLocationID"))
    return {"Images": [{"MediaID": int(g["MediaID"]), "Url": media_url(g["MediaGUID"])} for g in loc["Gallery"]]}


def new_upload(m, target):
    media_id = S["next_media"]
    S["next_media"] += 1
    cred = {"Username": "u%s" % m["UserID"], "Password": secrets.token_hex(8), "MediaID": media_id,
            "MediaGUID": str(uuid.uuid4())}
    # good for one upload within the merchant's UploadCredentialsTTL seconds (default an hour)
    S["uploads"][media_id] = dict(cred, target=target,
                                  expires=now() + timedelta(seconds=int(m.get("UploadCredentialsTTL", 3600))))
    return {"Credentials": cred}


def h_add_gallery_image(m, p):
    return new_upload(m, location(m, p.get("userLocationID"))["Gallery"])


def h_add_offer_image(m, p):
    return new_upload(m, find_campaign(m, p.get("campaignID"))["Images"])


def delete_image(images, media_id):
    g = next((g for g in images if str(g["MediaID"]) == str(media_id)), None)
    need(g is not None)
    images.remove(g)
    S["media"].pop(g["MediaGUID"], None)
    return "OK"


def h_delete_gallery_image(m, p):
    loc = next((l for l in m["Locations"] if any(str(g["MediaID"]) == p.get("mediaID") for g in l["Gallery"])), None)
    need(loc is not None)
    return delete_image(loc["Gallery"], p.get("mediaID"))


def h_delete_offer_image(m, p):
    return delete_image(find_campaign(m, p.get("campaignID"))["Images"], p.get("mediaID"))


# ---- social media ----------------------------------------------------------------------------

def account_out(a, link):
    exp = a.get("ExpirationDate")
    return {"Id": int(a["Id"]), "SocialNetworkID": int(a["SocialNetworkID"]), "AccountName": a.get("AccountName", ""),
            "IsSynchExpired": bool(exp and exp <= now()),
            "SocialMediaLocations": [{"Id": int(pg["Id"]), "IsActive": pg["Id"] == link.get("ActivePageId"),
                                      "NetworkLocationID": str(pg.get("NetworkLocationID", "")), "Name": pg.get("Name", ""),
                                      "Address": pg.get("Address", ""), "Url": pg.get("Url", ""),
                                      "PictureUrl": pg.get("PictureUrl", "")} for pg in a["Pages"]]}


def links(m, loc):
    """(account, link) pairs of a location."""
    acc = {a["Id"]: a for a in m["SocialAccounts"]}
    return [(acc[l["AccountId"]], l) for l in loc["Social"] if l["AccountId"] in acc]


def h_social_info(m, p):
    return {"Locations": [{"UserLocationID": l["UserLocationID"],
                           "SocialMediaAccounts": [account_out(a, k) for a, k in links(m, l)]} for l in m["Locations"]]}


def link_account(m, loc, a):
    net = a["SocialNetworkID"]
    need(net == 3 or a["Pages"], 11003 if net == 1 else 11004)
    loc["Social"] = [k for x, k in links(m, loc) if x["SocialNetworkID"] != net]
    link = {"AccountId": a["Id"], "ActivePageId": a["Pages"][0]["Id"] if a["Pages"] else None}
    loc["Social"].append(link)
    return {"SocialMediaAccount": account_out(a, link)}


def signed_in_account(m, net, token, name):
    """The account a network's sign-in token stands for (from the data file; a Facebook or Google
    token the data doesn't know has no pages/locations), or a new Twitter account."""
    need(token)
    a = next((a for a in m["SocialAccounts"] if a["SocialNetworkID"] == net and a.get("Token") == token), None)
    if a is None:
        need(net == 3, 11003 if net == 1 else 11004)
        a = {"Id": max([x["Id"] for mm in S["merchants"] for x in mm["SocialAccounts"]] + [0]) + 1, "SocialNetworkID": net,
             "AccountName": name, "Token": token, "Pages": []}
        m["SocialAccounts"].append(a)
    a["ExpirationDate"] = now() + timedelta(days=60)
    return a


def h_sync_account(m, p):
    loc, net = location(m, p.get("userLocationID")), intp(p, "socialNetworkID")
    need(net in (1, 2))
    return link_account(m, loc, signed_in_account(m, net, p.get("token"), "Facebook account" if net == 1 else "Google account"))


def h_sync_twitter(m, p):
    loc = location(m, p.get("userLocationID"))
    need(p.get("AccessTokenSecret"))
    return link_account(m, loc, signed_in_account(m, 3, p.get("AccessToken"), p.get("Name") or "Twitter account"))


def h_sync_existing(m, p):
    loc, aid, net = location(m, p.get("userLocationID")), intp(p, "socialMediaAccountID"), intp(p, "socialNetworkID")
    a = next((a for a in m["SocialAccounts"] if a["Id"] == aid and a["SocialNetworkID"] == net), None)
    need(a is not None)
    return link_account(m, loc, a)


def h_remove_social(m, p):
    loc, net = location(m, p.get("userLocationID")), intp(p, "socialNetworkID")
    loc["Social"] = [k for a, k in links(m, loc) if a["SocialNetworkID"] != net]
    return {"Removed": True}


def h_set_social_location(m, p):
    loc, page_id = location(m, p.get("userLocationID")), intp(p, "socialNetworkLocationID")
    k = next((k for a, k in links(m, loc) if any(pg["Id"] == page_id for pg in a["Pages"])), None)
    need(k is not None)
    k["ActivePageId"] = page_id
    return {"Saved": True}


# ---- campaigns -------------------------------------------------------------------------------

def find_campaign(m, cid):
    c = next((c for c in m["Campaigns"] if str(c["CampaignID"]) == str(cid) and c.get("CampaignStatus") != 3), None)
    need(c is not None)
    return c


def expired(c):
    return bool(c["EndDate"] and day_start(c["EndDate"]) < day_start(now()))


def campaign_out(c, rs, re_):
    """rs/re_: the asked range (datetimes, inclusive days); intervals are clipped to it."""
    start, end = c["StartDate"], c["EndDate"]
    if c.get("Intervals") is not None:
        spans = c["Intervals"]
    else:
        last = day_start(end) + timedelta(hours=23, minutes=59, seconds=59) if end else None
        spans = [(day_start(start), last or (re_ or day_start(start) + timedelta(days=365)))]
    intervals = []
    for a, b in spans:
        a, b = max(a, rs) if rs else a, min(b, re_) if re_ else b
        if a <= b:
            intervals.append({"StartTime": flocal(a), "EndTime": flocal(b)})
    images = [{"MediaID": int(g["MediaID"]), "Url": media_url(g["MediaGUID"])} for g in c["Images"]]
    return {"CampaignID": int(c["CampaignID"]), "CampaignStatus": int(c.get("CampaignStatus", 1)),
            "IsExpired": expired(c), "Title": c.get("Title", ""), "Text": c.get("Text", ""),
            "PostToFacebook": bool(c.get("PostToFacebook")), "PostToTwitter": bool(c.get("PostToTwitter")),
            "PostToGoogle": bool(c.get("PostToGoogle")),
            "CampaignSchedule": {"StartDate": flocal(day_start(start)), "EndDate": flocal(day_start(end)) if end else "",
                                 "TimeIntervals": [], "WeekDays": [], "RecurrencePatternType": 0, "RecurrencePatternMode": 0,
                                 "DayWeekType": 0, "DayNumberType": 0, "uiDayNumber": 0, "uiMonthNumber": 0,
                                 "EveryDays": 0, "EveryWeeks": 0, "EveryMonths": 0},
            "ImageURL": images[0]["Url"] if images else "", "Intervals": intervals, "GalleryImages": images}


def h_create_campaign(m, p):
    title, text = p.get("title", "").strip(), p.get("text", "").strip()
    plain = html.unescape(re.sub(r"<[^>]*>", "", text))
    need(title and len(title) <= 50 and plain.strip() and len(plain) <= 700)
    start, end = qdate(p, "startDate"), qdate(p, "endDate")
    need(start is not None and (end is None or end >= start))
    if p.get("campaignId"):
        c = find_campaign(m, p["campaignId"])
    else:
        c = {"CampaignID": max([int(x["CampaignID"]) for mm in S["merchants"] for x in mm["Campaigns"]] + [0]) + 1,
             "CampaignStatus": 1, "LocationID": None, "Images": []}
        m["Campaigns"].append(c)
    c.pop("Intervals", None)
    c.update(Title=title, Text=text, StartDate=start, EndDate=end, PostToFacebook=boolp(p, "postToFacebook"),
             PostToTwitter=boolp(p, "postToTwitter"), PostToGoogle=boolp(p, "postToGoogleMyBusiness"))
    return str(c["CampaignID"])


def h_calendar(m, p):
    rs, re_ = qdate(p, "startDate"), qdate(p, "endDate")
    re_ = re_ + timedelta(hours=23, minutes=59, seconds=59) if re_ else None
    status, loc = intp(p, "campaignStatusID", 0), p.get("locationId")
    out = []
    for c in m["Campaigns"]:
        if c.get("CampaignStatus") == 3 or (status and c.get("CampaignStatus") != status):
            continue
        if loc not in (None, "", "0") and c.get("LocationID") not in (None, "", str(loc)):
            continue
        co = campaign_out(c, rs, re_)
        if co["Intervals"]:
            out.append(co)
    return {"CalendarCampaigns": out}


def h_pause(m, p):
    c = find_campaign(m, p.get("campaignID"))
    need(c["CampaignStatus"] == 1 and not expired(c))
    c["CampaignStatus"] = 2
    return {"CampaignStatus": 2}


def h_start(m, p):
    c = find_campaign(m, p.get("campaignID"))
    need(c["CampaignStatus"] == 2 and not expired(c))
    c["CampaignStatus"] = 1
    return {"CampaignStatus": 1}


# ---- customers (E21-E24) ---------------------------------------------------------------------

def sort_page(items, p, sorts, default, result_key, out_fn):
    key = sorts.get(p.get("sortBy") or default)
    need(key is not None)
    rows = sorted(items, key=key, reverse=not boolp(p, "sortAsc"))
    a, b = intp(p, "takeFrom", 0), intp(p, "takeTo", PAGE)
    need(0 <= a <= b)
    return {result_key: [out_fn(r) for r in rows[a:b]], "TotalCount": len(rows)}


def text_key(k):
    return lambda r: str(r.get(k, "")).lower()


def seconds(v):
    try:
        return sum(int(x) * 60 ** i for i, x in enumerate(reversed(str(v).split(":"))))
    except ValueError:
        return 0


def strip(r, date_keys, drop=("LocationID",)):
    return {k: (fdate(v) if k in date_keys else v) for k, v in r.items() if k not in drop}


def h_emails(m, p):
    rows = [r for r in visible(m["CustomerEmails"], "Date") if in_location(r, p.get("locationID"))]
    return sort_page(rows, p, {"name": text_key("Name"), "email": text_key("Email"), "date": lambda r: r["Date"]},
                     "date", "CustomerEmails", lambda r: strip(r, ("Date",)))


def h_subscribers(m, p):
    rows = visible(m["CustomerSubscribers"], "DateAdded")
    return sort_page(rows, p, {"dateadded": lambda r: r["DateAdded"], "channel": text_key("Channel"),
                               "businessname": text_key("BusinessName")},
                     "dateadded", "CustomerSubscribers", lambda r: strip(r, ("DateAdded",)))


def h_redirects(m, p):
    rows = [r for r in visible(m["CustomerRedirects"], "Date") if in_location(r, p.get("locationID"))]
    return sort_page(rows, p, {"destination": text_key("Destination"), "visitor": text_key("Visitor"), "date": lambda r: r["Date"]},
                     "date", "CustomerRedirects", lambda r: strip(r, ("Date",)))


def call_out(r):
    out = strip(r, ("StartTime",))
    out["BusinessLocationId"] = int(r["LocationID"]) if r["LocationID"].isdigit() else 0
    return out


def h_phone_calls(m, p):
    rows = [r for r in visible(m["CustomerPhoneCalls"], "StartTime") if in_location(r, p.get("locationID"))]
    return sort_page(rows, p, {"from": text_key("From"), "callername": text_key("CallerName"), "to": text_key("To"),
                               "status": text_key("Status"), "starttime": lambda r: r["StartTime"],
                               "durationtime": lambda r: seconds(r.get("DurationTime", "")), "answeredby": text_key("AnsweredBy")},
                     "starttime", "CustomerPhoneCalls", call_out)


# ---- dashboard (E25) and chart page (E26) ----------------------------------------------------

def timeframe(key, from_date=None, to_date=None):
    """(start, end) of a timeframe key 1..10 (10 = all time: None, None); none or 0: from/to days."""
    t = now()
    today = day_start(t)
    week = today - timedelta(days=today.weekday())
    month = today.replace(day=1)
    prev_month = (month - timedelta(days=1)).replace(day=1)
    spans = {1: (today, t), 2: (today - timedelta(days=1), today), 3: (week, t), 4: (today - timedelta(days=6), t),
             5: (week - timedelta(days=7), week), 6: (today - timedelta(days=13), t), 7: (month, t),
             8: (today - timedelta(days=29), t), 9: (prev_month, month), 10: (None, None)}
    if key in spans:
        return spans[key]
    return from_date, (to_date + timedelta(days=1) if to_date else None)


METRICS = {  # ItemID: (label, feature needed, events (dates) of the merchant for a location)
    9: ("Reviews", None, lambda m, l: [r["PostedDate"] for r in visible(m["Reviews"]) if in_location(r, l)]),
    13: ("Chats", None, lambda m, l: [f["PostedDate"] for f in visible(m["Feedbacks"]) if in_location(f, l)]),
    15: ("Emails", None, lambda m, l: [r["Date"] for r in m["CustomerEmails"] if not r.get("IsFormFill") and in_location(r, l)]),
    16: ("Forms", None, lambda m, l: [r["Date"] for r in m["CustomerEmails"] if r.get("IsFormFill") and in_location(r, l)]),
    7: ("Subscribers", None, lambda m, l: [r["DateAdded"] for r in m["CustomerSubscribers"] if in_location(r, l)]),
    1: ("Clicks", None, lambda m, l: [r["Date"] for r in m["CustomerRedirects"] if in_location(r, l)]),
    2: ("Calls", "HasCallTrackingFeature", lambda m, l: [r["StartTime"] for r in m["CustomerPhoneCalls"] if in_location(r, l)]),
    14: ("Leads", "HasLeadsMarketFeature",
         lambda m, l: [d["PurchasedAt"] for d in S["leads"] if d["Owner"] == str(m["UserID"]) and d["PurchasedAt"]]),
}


def in_span(t, span):
    return t <= now() and (span[0] is None or t >= span[0]) and (span[1] is None or t < span[1])


def h_dashboard(m, p):
    span = timeframe(intp(p, "timeframe", 0), qdate(p, "fromDate"), qdate(p, "toDate"))
    loc = p.get("location")
    items = [{"ItemID": i, "Label": label, "Metrics": sum(1 for t in fn(m, loc) if in_span(t, span))}
             for i, (label, feature, fn) in METRICS.items() if feature is None or m["Features"].get(feature)]
    ratings = [int(r["Rating"]) for r in visible(m["Reviews"])
               if r.get("Rating") and in_location(r, loc) and in_span(r["PostedDate"], span)]
    return {"Items": items, "ReputationScore": round(sum(ratings) * 20 / len(ratings)) if ratings else 0}


def bucket(t, grouping):
    if grouping == 2:
        return t.strftime("%Y-%m"), t.strftime("%b %Y")
    if grouping == 3:
        w = (t - timedelta(days=t.weekday())).date()
        return w.isoformat(), "Week of " + w.strftime("%m/%d/%Y")
    return t.date().isoformat(), t.strftime("%m/%d/%Y")


def chart_page(p):
    m = authenticate(p.get("Username"), p.get("Password"))
    need(p.get("ClientAppKey") == CHART_KEY, 4)
    kind = intp(p, "type")
    need(kind in METRICS)
    label, feature, fn = METRICS[kind]
    span = timeframe(intp(p, "timeframe", 0), qdate(p, "from"), qdate(p, "to"))
    grouping = intp(p, "grouping", int(m.get("DefaultChartGrouping", 1)))
    need(grouping in (1, 2, 3))
    events = sorted(t for t in fn(m, p.get("location")) if in_span(t, span))
    groups = {}
    if events:  # every bucket from the first event (or the span's start) to the span's end
        t, end = span[0] or events[0], min(span[1] or now(), now())
        while t < end:
            groups.setdefault(*bucket(t, grouping))
            t += timedelta(days=1)
    counts = {}
    for t in events:
        counts[bucket(t, grouping)[0]] = counts.get(bucket(t, grouping)[0], 0) + 1
    top = max(counts.values(), default=0) or 1
    rows = "".join('<tr><td>%s</td><td class="n">%d</td><td><div class="bar" style="width:%d%%"></div></td></tr>'
                   % (html.escape(name), counts.get(k, 0), counts.get(k, 0) * 100 // top) for k, name in groups.items())
    loc = next((l["LocationName"] for l in m["Locations"] if l["UserLocationID"] == p.get("location")), "All locations")
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            '<title>%s</title><style>body{font-family:sans-serif;margin:8px}table{width:100%%;border-collapse:collapse}'
            'td{padding:2px 4px;font-size:13px}.n{text-align:right;width:3em}.bar{background:#12457D;height:12px}</style>'
            '</head><body><h3>%s</h3><p>%s &middot; total %d</p><table>%s</table>%s</body></html>'
            % (label, label, html.escape(loc), len(events), rows, "" if rows else "<p>No data for this period.</p>"))


# ---- chats (E27-E35, E43-E45) ----------------------------------------------------------------

def h_public_reviews(m, p):
    items, count_old, get = page_by_dates([r for r in m["Reviews"] if r.get("Status") == 1], p)
    return {"Reviews": [review_out(r) for r in items], "CountOld": count_old, "NewGetDate": get}


def h_mediation_reviews(m, p):
    items, count_old, get = page_by_dates([r for r in m["Reviews"] if r.get("Status") in (6, 7)], p)
    return {"Reviews": [review_out(r) for r in items], "CountOld": count_old, "NewGetDate": get}


def h_reviews(m, p):
    items, count_old = page_by_take(m["Reviews"], p)
    return {"Reviews": [review_out(r) for r in items], "CountOld": count_old, "NewGetDate": fdate(now())}


def h_review(m, p):
    r = find_review(m, p.get("reviewId"))
    out = {"TheReview": review_out(r), "TheLocation": location_out(m, r["LocationID"]), "Messages": [], "CountOld": 0}
    if boolp(p, "returnMessages"):
        out.update(thread_messages(r, {}))
        out["TheReview"] = review_out(r)
    return out


def h_feedbacks_by_dates(m, p):
    items, count_old, get = page_by_dates(m["Feedbacks"], p)
    return {"Feedbacks": [feedback_out(f) for f in items], "CountOld": count_old, "NewGetDate": get}


def h_feedbacks(m, p):
    items, count_old = page_by_take(m["Feedbacks"], p)
    return {"Feedbacks": [feedback_out(f) for f in items], "CountOld": count_old, "NewGetDate": fdate(now())}


def h_feedback(m, p):
    f = find_feedback(m, p.get("chatId"))
    out = {"TheFeedback": feedback_out(f), "TheLocation": location_out(m, f["LocationID"]), "Messages": [], "CountOld": 0}
    if boolp(p, "returnMessages"):
        out.update(thread_messages(f, {}))
        out["TheFeedback"] = feedback_out(f)
    return out


def thread_of(m, p):
    if p.get("reviewID"):
        r = find_review(m, p["reviewID"])
        need(r.get("Status") in (6, 7), 30003)
        return r
    if p.get("clientFeedbackId") or p.get("chatId"):
        return find_feedback(m, p.get("clientFeedbackId") or p.get("chatId"))
    raise ApiError(1)


def h_send_message(m, p):
    it = thread_of(m, p)
    text = (p.get("text") or "").strip()
    need(text and len(text) <= 5000)
    name = (p.get("displayName") or "").strip()
    if name:
        need(2 <= len(name) <= 15)
        m["DisplayName"] = name
    need(m.get("DisplayName"), 30001 if m.get("FirstName") else 30002)
    t = now()
    ids = [y["MessageID"] for mm in S["merchants"] for i in mm["Reviews"] + mm["Feedbacks"] for y in i["Messages"]]
    x = {"MessageID": max(ids + [0]) + 1, "Date": t, "Text": text, "IsOwn": True}
    it["Messages"].append(x)
    it["_touched"] = t
    return {"TheMessage": message_out(x)}


def h_review_messages(m, p):
    return thread_messages(thread_of(m, {"reviewID": p.get("reviewID")}), p)


def h_chat_messages(m, p):
    return thread_messages(find_feedback(m, p.get("chatId")), p)


def h_messages(m, p):
    it = thread_of(m, p)
    vm = sorted(visible_msgs(it), key=lambda x: x["MessageID"], reverse=True)
    a, b = intp(p, "from", 0), intp(p, "to", MSG_PAGE)
    mark_read(it)
    return {"Messages": [message_out(x) for x in vm[a:b]], "CountOld": max(0, len(vm) - b)}


# ---- leads (E30, E31, E31b) ------------------------------------------------------------------

def lead_out(ld, m):
    mine = ld["Owner"] == str(m["UserID"])
    return {"LeadId": int(ld["LeadId"]), "Date": fdate(ld["Date"]), "Name": ld.get("Name", ""), "State": ld.get("State", ""),
            "Zip": ld.get("Zip", ""), "Phone": ld.get("Phone", "") if mine else "", "Email": ld.get("Email", "") if mine else "",
            "Message": ld.get("Message", ""), "IsMine": mine, "IsHot": bool(ld.get("IsHot"))}


def h_leads(m, p):
    kind, mine = intp(p, "leadType", 0), str(m["UserID"])
    start, end = qdate(p, "startDate"), qdate(p, "endDate")
    rows = [ld for ld in visible(S["leads"], "Date")
            if (ld["Owner"] is None and kind in (0, 1) or ld["Owner"] == mine and kind in (0, 2))
            and (start is None or ld["Date"] >= start) and (end is None or ld["Date"] < end + timedelta(days=1))]
    return sort_page(rows, p, {"name": text_key("Name"), "state": text_key("State"), "zipcode": text_key("Zip"),
                               "phone": text_key("Phone"), "email": text_key("Email"), "date": lambda r: r["Date"]},
                     "date", "Leads", lambda ld: lead_out(ld, m))


def find_lead(m, lead_id):
    ld = next((ld for ld in visible(S["leads"], "Date") if str(ld["LeadId"]) == str(lead_id)), None)
    need(ld is not None, 60002)
    need(ld["Owner"] in (None, str(m["UserID"])), 60001)
    return ld


def h_grab_lead(m, p):
    ld = find_lead(m, p.get("leadId"))
    if ld["Owner"] is None:
        need(not ld.get("Price") or S["accept"], 60004)  # a priced lead is a card charge
        ld["Owner"], ld["PurchasedAt"] = str(m["UserID"]), now()
    return lead_out(ld, m)


def h_get_lead(m, p):
    return lead_out(find_lead(m, p.get("leadId")), m)


# ---- notifications (E36, E37) ----------------------------------------------------------------

def h_device_token(m, p):
    token = p.get("NotificationID", "")
    need(token and p.get("NotificationType") == "4")
    m["DeviceTokens"] = [t for t in m["DeviceTokens"] if t != token] + [token]
    # logged so that a test can see what the store holds (nothing in the app reads tokens back)
    sys.stderr.write("DeviceTokens %s %s\n" % (m["UserID"], json.dumps(m["DeviceTokens"])))
    return {"Saved": True}


def h_notification_settings(m, p):
    freq = intp(p, "NotificationFrequency")
    need(freq in (0, 1, 2, 3))
    m["NotificationFrequency"] = freq
    return {"NotificationFrequency": freq}


# ---- packages and billing (E38-E42) ----------------------------------------------------------

PACKAGE_EXTRA = ("PromoCode", "Unavailable", "Features")


def package_out(pkg):
    out = {k: v for k, v in pkg.items() if k not in PACKAGE_EXTRA}
    out.update(PackageEndDate=fdate(pkg.get("PackageEndDate")), AnnyversaryDate=fdate(pkg.get("AnnyversaryDate")),
               Budget=str(pkg.get("Budget", "")), PackagePeriodSpend=str(pkg.get("PackagePeriodSpend", "")))
    return out


def masked(v):
    v = str(v or "")
    return "*" * max(0, len(v) - 4) + v[-4:] if v else ""


def payment_out(m):
    pay = m["PaymentInfo"]
    return {"PaymentMethodID": int(pay.get("PaymentMethodID", 4)), "CardTypeID": int(pay.get("CardTypeID", 0)),
            "CardNumber": masked(pay.get("CardNumber")), "NameOnCard": pay.get("NameOnCard", ""),
            "CardExpirationDate": fdate(pay.get("CardExpirationDate")), "AccountNumber": masked(pay.get("AccountNumber")),
            "RoutingNumber": masked(pay.get("RoutingNumber")), "BillingAddress": address(pay.get("BillingAddress")),
            "DefaultAddress": primary_address(m)}


def h_user_package(m, p):
    return {"UserPackage": package_out(m["Package"]), "UserPaymentInfo": payment_out(m)}


def h_budget(m, p):
    pkg = m["Package"]
    try:
        budget = float(p.get("budget", ""))
    except ValueError:
        raise ApiError(10054)
    need(pkg.get("UserCanChangeBudget"), 10051)
    need(not pkg.get("PackageEndDate") or pkg["PackageEndDate"] > now(), 10050)
    need(int(m["PaymentInfo"].get("PaymentMethodID", 4)) in (2, 8), 10052)
    need(budget >= max(1.0, float(pkg.get("PackagePeriodSpend") or 0)), 10054)
    need(budget <= 10000, 10055)
    pkg["Budget"] = ("%d" % budget) if budget == int(budget) else ("%.2f" % budget)
    return {"Budget": pkg["Budget"]}


def upgrade_lists(promo=None):
    avail = [x for x in S["packages"] if not x.get("Unavailable") and not x.get("PromoCode")]
    if promo:
        extra = [x for x in S["packages"] if not x.get("Unavailable") and str(x.get("PromoCode", "")).lower() == promo.lower()]
        need(extra, 10003)
        avail += extra
    return {"UnavailablePackages": [package_out(x) for x in S["packages"] if x.get("Unavailable")],
            "AvailablePackages": [package_out(x) for x in avail]}


def h_packages_for_upgrade(m, p):
    return upgrade_lists(p.get("promoCode", "").strip())


def luhn(number):
    digits = [int(d) for d in reversed(number)]
    return sum(d if i % 2 == 0 else (d * 2 - 9 if d > 4 else d * 2) for i, d in enumerate(digits)) % 10 == 0


def h_bills(m, p):
    start, end = qdate(p, "startDate"), qdate(p, "endDate")
    rows = sorted((b for b in m["Bills"] if b["DateOfPayment"] and (start is None or b["DateOfPayment"] >= start)
                   and (end is None or b["DateOfPayment"] < end + timedelta(days=1))), key=lambda b: b["DateOfPayment"], reverse=True)
    a, b = intp(p, "takeFrom", 0), intp(p, "takeTo", 100)
    return {"UserBills": [dict(x, DateOfPayment=fdate(x["DateOfPayment"])) for x in rows[a:b]], "HasMore": len(rows) > b}


def h_save_payment(m, p):
    """Validates the payment info, charges the upgrade (declined unless the data accepts charges),
    then stores both. Payment info alone charges nothing."""
    pay, method = dict(m["PaymentInfo"]), intp(p, "SelectedPaymentMethodID")
    need(method in (2, 8))
    pay["PaymentMethodID"] = method
    if method == 8:
        number = re.sub(r"\s", "", p.get("CardNumber", ""))
        if number:
            need(number.isdigit() and 13 <= len(number) <= 19 and luhn(number), 10018)
            need(number[0] in "3456", 10012)
            pay.update(CardNumber=number, CardTypeID={"4": 1, "5": 2, "3": 3, "6": 4}[number[0]])
        need(pay.get("CardNumber"), 10018)
        need(re.fullmatch(r"\d{3,4}", p["SecurityCode"]) if p.get("SecurityCode") else True, 10011)
        exp = qdate(p, "ExpirationDate") or pay.get("CardExpirationDate")
        need(exp and exp >= day_start(now()).replace(day=1), 10013)
        pay.update(CardExpirationDate=exp, NameOnCard=p.get("CardholderName", pay.get("NameOnCard", "")))
    else:
        for k, rule, code in (("AccountNumber", r"\d{4,17}", 10015), ("RoutingNumber", r"\d{9}", 10016)):
            v = re.sub(r"\s", "", p.get(k, ""))
            if v:
                need(re.fullmatch(rule, v), code)
                pay[k] = v
            need(pay.get(k), code)
    if "Country" in p:
        need(p.get("Country") != "US" or p.get("StateAbr"), 10010)
        pay["BillingAddress"] = {"Address": p.get("Address", ""), "City": p.get("City", ""), "Zip": p.get("Zip", ""),
                                 "Country": p.get("Country", ""), "State": p.get("StateAbr", "")}
    pkg, cur = None, m["Package"]
    if p.get("UpgradePackageID"):
        pkg = next((x for x in S["packages"] if str(x.get("PackageID")) == p["UpgradePackageID"] and not x.get("Unavailable")), None)
        need(pkg is not None)
        need(cur.get("IsPrepaid"), 10020)
        need(not cur.get("UserHasFailedPayment"), 10019)
        if boolp(p, "UpgradePackageBudgetIsCustom"):
            try:
                price = float(p.get("UpgradePacakgCustomBudget", ""))
            except ValueError:
                raise ApiError(10014)
            need(1 <= price <= 10000, 10014)
            price_id = pkg.get("SelectedPriceID", 0)
        else:
            price_id = intp(p, "UpgradePacakgePriceID", pkg.get("SelectedPriceID", 0))
            entry = next((x for x in pkg.get("PackagePrices", []) if x["PackagePriceID"] == price_id), None)
            need(entry is not None)
            price = float(entry["Price"])
            need(pkg["PackageID"] != cur.get("PackageID") or price_id != cur.get("SelectedPriceID"), 10004)
        need(S["accept"], 302)  # the billing service declines every charge unless the data says otherwise
        t = now()
        # the chosen price or custom budget is the package's budget (what the success dialog shows)
        new = dict(pkg, SelectedPriceID=price_id, UserPackageStatusID=1, AnnyversaryDate=t, PackagePeriodSpend="0",
                   Budget=("%d" % price) if price == int(price) else ("%.2f" % price))
        m["Features"].update(pkg.get("Features", {}))
        m["Package"] = {k: v for k, v in new.items() if k not in PACKAGE_EXTRA}
        item = {"Quantity": 1, "Description": pkg.get("PackageName", ""), "ItemPrice": price, "Total": price}
        paid_by = "Card " + masked(pay.get("CardNumber")) if method == 8 else "eCheck " + masked(pay.get("AccountNumber"))
        m["Bills"].append({"UserBIllId": next_id(m["Bills"], "UserBIllId"), "DateOfPayment": t, "Amount": price, "PaymentDetails": paid_by,
                           "PaymentStatus": "Paid", "NotBilledItemsTitle": "", "BilledItems": [item], "NotBilledItems": []})
    m["PaymentInfo"] = pay
    out = upgrade_lists()
    out.update(Features={f: bool(m["Features"].get(f)) for f in FEATURES[:4]}, UserPackage=package_out(m["Package"]),
               UserPaymentInfo=payment_out(m))
    return out


# ---- log (E46-E49) ---------------------------------------------------------------------------

def h_log_actions(m, p):
    actions = p.get("_json")
    need(isinstance(actions, list) and all(isinstance(a, dict) and "UserActionID" in a for a in actions))
    m.setdefault("_actions", []).extend(actions)
    return {"Logged": len(actions)}


def new_session(m):
    sid = len(S["sessions"]) + 1
    S["sessions"][sid] = {"UserID": m["UserID"], "Start": now(), "End": None}
    return str(sid)


def end_session(m, p):
    s = S["sessions"].get(intp(p, "userActionMonitoringLogID", 0))
    if s and s["UserID"] == m["UserID"]:
        s["End"] = qdate(p, "endDate") or now()


def h_session_start(m, p):
    return new_session(m)


def h_session_end(m, p):
    end_session(m, p)
    return "OK"


def h_session_restart(m, p):
    end_session(m, p)
    return new_session(m)


# ---- dispatch --------------------------------------------------------------------------------

# path under /v4/: (handler, needs Basic auth, name of a single-param form body)
API = {
    "Merchant/MerchantAccount/Authenticate": (h_authenticate, True, None),
    "Merchant/MerchantAccount/ResetPassword": (h_reset_password, False, None),
    "Merchant/MerchantAccount/GetNewData": (h_new_data, True, None),
    "Merchant/MerchantAccount/GetMyAccount": (h_get_my_account, True, None),
    "Merchant/MerchantAccount/SetMyAccount": (h_set_my_account, "password", "password"),
    "Merchant/MerchantAccount/GetMerchantGalleryImages": (h_gallery, True, None),
    "Merchant/MerchantAccount/AddMerchantGalleryImage": (h_add_gallery_image, True, None),
    "Merchant/MerchantAccount/DeleteMerchantGalleryImage": (h_delete_gallery_image, True, None),
    "Merchant/MerchantAccount/AddOfferGalleryImage": (h_add_offer_image, True, None),
    "Merchant/MerchantAccount/DeleteOfferGalleryImage": (h_delete_offer_image, True, None),
    "Merchant/MerchantAccount/GetSocialMediaInfo": (h_social_info, True, None),
    "Merchant/MerchantAccount/SynchSocialMediaAccount": (h_sync_account, True, "token"),
    "Merchant/MerchantAccount/SynchTwitter": (h_sync_twitter, True, None),
    "Merchant/MerchantAccount/SynchExsiting": (h_sync_existing, True, None),
    "Merchant/MerchantAccount/RemoveSocialNetworkAccount": (h_remove_social, True, None),
    "Merchant/MerchantAccount/SetSocialNetworkLocation": (h_set_social_location, True, None),
    "Merchant/Campaigns/CreateCampaign": (h_create_campaign, True, None),
    "Merchant/Campaigns/GetCalendarCampaignsList": (h_calendar, True, None),
    "Merchant/Campaigns/PauseCampaign": (h_pause, True, None),
    "Merchant/Campaigns/StartCampaign": (h_start, True, None),
    "Merchant/MerchantCustomers/GetCustomerEmails": (h_emails, True, None),
    "Merchant/MerchantCustomers/GetCustomerSubscribers": (h_subscribers, True, None),
    "Merchant/MerchantCustomers/GetCustomerRedirects": (h_redirects, True, None),
    "Merchant/MerchantCustomers/GetCustomerPhoneCalls": (h_phone_calls, True, None),
    "Merchant/Dashboard/GetFullDashboatdData": (h_dashboard, True, None),
    "Merchant/MerchantFeedback/GetFeedbacksByDates": (h_feedbacks_by_dates, True, None),
    "Merchant/MerchantFeedback/GetFeedbacks": (h_feedbacks, True, None),
    "Merchant/MerchantFeedback/GetFeedback": (h_feedback, True, None),
    "Merchant/LeadsMarket/GetLeads": (h_leads, True, None),
    "Merchant/LeadsMarket/GrabLead": (h_grab_lead, True, None),
    "Merchant/LeadsMarket/GetLead": (h_get_lead, True, None),
    "Merchant/MerchantChatMessages/SendMessage": (h_send_message, True, None),
    "Merchant/MerchantChatMessages/GetReviewMessages": (h_review_messages, True, None),
    "Merchant/MerchantChatMessages/GetChatMessages": (h_chat_messages, True, None),
    "Merchant/MerchantChatMessages/GetMessages": (h_messages, True, None),
    "Merchant/Notifications/UpdateClientNotificationID": (h_device_token, True, None),
    "Merchant/Notifications/UpdateNotificationSettings": (h_notification_settings, True, None),
    "Merchant/Packages/GetUserPackage": (h_user_package, True, None),
    "Merchant/Packages/UpdateUserPackageBudget": (h_budget, True, None),
    "Merchant/Packages/GetPackagesForUpgrade": (h_packages_for_upgrade, True, None),
    "Merchant/Packages/GetUserBills": (h_bills, True, None),
    "Merchant/Packages/SavePaymentInfoAndUpgradePackage": (h_save_payment, True, "SelectedPaymentMethodID"),
    "Merchant/MerchantReview/GetPublicReviews": (h_public_reviews, True, None),
    "Merchant/MerchantReview/GetMediationReviews": (h_mediation_reviews, True, None),
    "Merchant/MerchantReview/GetReviews": (h_reviews, True, None),
    "Merchant/MerchantReview/GetReview": (h_review, True, None),
    "Log/LogUserActions": (h_log_actions, True, None),
    "Log/LogUserSessionStart": (h_session_start, True, None),
    "Log/LogUserSessionEnd": (h_session_end, True, None),
    "Log/LogUserSessionEndAndStartNewSession": (h_session_restart, True, None),
}


def form(body, single):
    """A url-encoded body; a lone "=value" (the app drops the name of a single param) gets `single`."""
    text = body.decode("utf-8", "replace")
    if text.startswith("=") or (single and text and "=" not in text):
        return {single or "": unquote_plus(text.lstrip("="))}
    return dict(parse_qsl(text, keep_blank_values=True))


def multipart(body, ctype):
    """{name: bytes} of a multipart body."""
    boundary = re.search(r"boundary=([^;]+)", ctype).group(1).strip().strip('"').encode()
    parts = {}
    for chunk in body.split(b"--" + boundary)[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.lstrip(b"\r\n").partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]*)"', head)
        if name:
            data = data[:-2] if data.endswith(b"\r\n") else data
            parts[name.group(1).decode()] = data
    return parts


def api(path, headers, q, body):
    entry = API.get(path[4:] if path.startswith("/v4/") else None)
    if entry is None:
        return 404, {"ErrorCode": 1}
    fn, auth, single = entry
    p = dict(q)
    ctype = headers.get("Content-Type") or ""
    if body and ctype.startswith("application/json"):
        try:
            p["_json"] = json.loads(body)
        except ValueError:
            raise ApiError(1)
    elif body:
        p.update(form(body, single))
    cred = credentials(headers)
    m = None
    if auth == "password":  # SetMyAccount: a password change signs with the current password
        m = merchant_by_email(cred[1]) if cred else None
        need(cred and m and cred[0] == APP_KEY, 4)
        need(m["Password"] == cred[2], 101 if "password" in p else 4)
    elif auth:
        need(cred, 4)
        m = authenticate(cred[1], cred[2], cred[0])
    return 200, fn(m, p)


def upload(body, ctype):
    if "multipart/form-data" not in ctype:
        return "ERROR=multipart expected"
    parts = multipart(body, ctype)
    try:
        media_id = int(parts.get("MediaID", b"").decode())
    except ValueError:
        return "ERROR=bad MediaID"
    up = S["uploads"].get(media_id)
    if (not up or parts.get("User", b"").decode() != up["Username"] or parts.get("Pass", b"").decode() != up["Password"]
            or now() > up["expires"]):
        return "ERROR=invalid upload credentials"
    data = parts.get("userfile", b"")
    if not data.startswith(b"\xff\xd8\xff") or len(data) > 5 * 1024 * 1024:
        return "ERROR=not a JPEG image"
    del S["uploads"][media_id]  # credentials are good for one upload
    add_media(up["MediaGUID"], data=data, media_id=media_id)
    up["target"].append({"MediaID": media_id, "MediaGUID": up["MediaGUID"]})
    return "OK=%s" % up["MediaGUID"]


def image(entry, q):
    if entry.get("bytes"):
        # Stored uploads are served as they were sent: the standard library has no JPEG codec, so
        # Width/Height/Size are not applied to them (the app scales what it gets).
        return 200, entry["bytes"], "image/jpeg"
    return 200, png(rgb(entry["color"]), size_param(q, "Width"), size_param(q, "Height")), "image/png"


def route(method, path, headers, body):
    """(status, payload): payload a dict (JSON), a str (text) or (bytes, content type)."""
    u = urlsplit(path)
    q = dict(parse_qsl(u.query, keep_blank_values=True))
    host = (headers.get("Host") or "").split(":")[0].lower()
    ctype = headers.get("Content-Type") or ""
    if host == API_HOST:
        return api(u.path, headers, q, body)
    if host == MEDIA_HOST and u.path.lower() == "/upload.ashx" and method == "POST":
        return 200, upload(body, ctype)
    if host == MEDIA_HOST and u.path.lower() == "/mediag.ashx":
        entry = S["media"].get(q.get("gid", ""))
        if entry:
            st, data, kind = image(entry, q)
            return st, (data, kind)
    if host == WEB_HOST and u.path.lower() == "/services/advertiserdashboardchart.aspx":
        p = dict(q, **(form(body, None) if body else {}))
        return 200, (chart_page(p).encode("utf-8"), "text/html; charset=utf-8")
    m = re.fullmatch(r"/Images/([0-9A-Fa-f]{6})\.png", u.path)
    if host == WEB_HOST and m:
        return 200, (png(rgb(m.group(1)), size_param(q, "Width"), size_param(q, "Height")), "image/png")
    return 404, {"ErrorCode": 1}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 60

    def setup(self):
        super().setup()
        self.request.do_handshake()

    def do_GET(self):
        body = self.read_body()
        try:
            with LOCK:
                tick()
                status, payload = route(self.command, self.path, self.headers, body)
        except ApiError as e:
            status, payload = 200, {"ErrorCode": e.code}
        except Exception as e:  # a bug here must still answer the app with its error channel
            self.log_error("error: %r", e)
            status, payload = 500, {"ErrorCode": 1}
        if isinstance(payload, dict):
            data, kind = json.dumps(payload).encode("utf-8"), "application/json; charset=utf-8"
        elif isinstance(payload, str):
            data, kind = payload.encode("utf-8"), "text/plain; charset=utf-8"
        else:
            data, kind = payload
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_POST = do_GET

    def read_body(self):
        if (self.headers.get("Transfer-Encoding") or "").lower() == "chunked":
            body = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0], 16)
                body += self.rfile.read(n)
                self.rfile.readline()
                if n == 0:
                    return body
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def log_message(self, fmt, *args):
        sys.stderr.write("backend: %s %s\n" % (self.headers.get("Host", "-") if hasattr(self, "headers") else "-", fmt % args))


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("data")
    ap.add_argument("--cert", required=True)
    ap.add_argument("--key", required=True)
    ap.add_argument("--addr", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=443)
    a = ap.parse_args()
    load(a.data)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    server = ThreadingHTTPServer((a.addr, a.port), Handler)
    server.daemon_threads = True
    # the handshake runs in each request's thread, so a stalled client can't block accept()
    server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    print("READY %s:%d" % (a.addr, a.port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
