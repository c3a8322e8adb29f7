// Stand-in for the carshare backend: the web pages configuration.json names (/web/<name>), each a plain
// page with the title and text data.json gives it.
package backend;

import com.google.gson.JsonObject;

import backend.CarshareBackend.Reply;

class Web {
    static Reply page(Store store, String name) {
        JsonObject pages = store.data.getAsJsonObject("webPages");
        JsonObject page = pages == null ? null : pages.getAsJsonObject(name);
        if (page == null) return Reply.status(404);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Store.str(page, "title"))
                + "</title></head><body><h1>" + escape(Store.str(page, "title")) + "</h1><p>" + escape(Store.str(page, "text"))
                + "</p></body></html>");
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
