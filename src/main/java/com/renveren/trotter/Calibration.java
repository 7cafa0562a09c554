/*
 * Holds the linear coefficients that turn a height into image coordinates, picked from XML
 * calibration records with a built-in default as fallback. The constructor fills the default,
 * parses any given stream into entries, then picks among the active entries by type rank. The
 * getters read only the picked entry. isCalibrated tells callers whether anything outranked the
 * default.
 */
package com.renveren.trotter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Calibration {

    /**
     * One parsed calibration element. Fields absent from the XML keep Java defaults, so active is
     * false and type is null unless the XML sets them.
     */
    private class CalibrationEntry {
        boolean active;
        String type;
        double ax;
        double bx;
        double ay;
        double by;
    }

    private List<CalibrationEntry> entries = new ArrayList<>(3);
    private CalibrationEntry selected;
    private CalibrationEntry defaultEntry = new CalibrationEntry();

    /**
     * Array order is priority: a later name outranks an earlier one when an entry is chosen.
     */
    private static String TYPE_NAMES[] = {
            "generic",
            "SimpleUserCalibration",
            "FullUserCalibration"
    };

    /**
     * Returns the type's position in TYPE_NAMES, or -1 for a null, empty or unlisted type. The
     * default entry has no type, so it ranks -1.
     */
    private int indexOfType(CalibrationEntry entry) {
        for (int idx = 0; idx < TYPE_NAMES.length; idx++) {
            if (entry.type != null && !entry.type.isEmpty()) {
                if (TYPE_NAMES[idx].equals(entry.type)) {
                    return idx;
                }
            }
        }
        return -1;
    }

    public Calibration(InputStream inputStream) {
        // Fallback coefficients, used when no stream is given or no active entry outranks them.
        defaultEntry.active = true;
        defaultEntry.ax = -13.5245;
        defaultEntry.bx = 1490;
        defaultEntry.ay = -230.52;
        defaultEntry.by = 3203;
        selected = defaultEntry;

        if (inputStream != null) {
            parse(inputStream);
        }

        // Only an active entry with a strictly higher rank replaces the current choice. An active
        // entry of unknown type never displaces the default, and among equal ranks the first one
        // read wins. Example: active "generic" then active "FullUserCalibration" rank 0 then 2, so
        // the latter is picked.
        if (entries.size() > 0) {
            for (CalibrationEntry entry : entries) {
                if (entry.active) {
                    int oldIndex = indexOfType(selected);
                    int newIndex = indexOfType(entry);
                    if (newIndex > oldIndex) {
                        selected = entry;
                    }
                }
            }
        }
    }

    private void parse(InputStream inputStream) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // reject DOCTYPE declarations so no external entities are resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException unsupported) {
            // parser does not support the feature; parse with its defaults
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(inputStream);

            // Finds calibration elements anywhere in the document; each one becomes one entry.
            NodeList items = doc.getElementsByTagName("calibration");
            NodeList nodes;

            for (int idx = 0; idx < items.getLength(); idx++) {
                nodes = items.item(idx).getChildNodes();
                CalibrationEntry entry = new CalibrationEntry();
                // Text nodes and unknown child names fall through the switch. getTextContent
                // gathers all text under a child, and only the text "true", in any case, sets
                // active.
                for (int nodeIdx = 0; nodeIdx < nodes.getLength(); nodeIdx++) {
                    Node node = nodes.item(nodeIdx);
                    String value = node.getTextContent();
                    String name = node.getNodeName();
                    switch (name) {
                        case "active":
                            entry.active = Boolean.parseBoolean(value);
                            break;
                        case "type":
                            entry.type = value;
                            break;
                        case "ax":
                            entry.ax = Double.parseDouble(value);
                            break;
                        case "bx":
                            entry.bx = Double.parseDouble(value);
                            break;
                        case "ay":
                            entry.ay = Double.parseDouble(value);
                            break;
                        case "by":
                            entry.by = Double.parseDouble(value);
                            break;
                    }
                }
                // If a number fails to parse, the method leaves before this add, so that record
                // and all later ones are dropped and earlier ones stay. Every parse failure below
                // is ignored silently.
                entries.add(entry);
            }
        } catch (NumberFormatException nfe) {
        } catch (ParserConfigurationException pce) {
        } catch (SAXException se) {
        } catch (IOException ioe) {
        }
    }

    public boolean isCalibrated() {
        return entries.size() > 0 && selected != defaultEntry;
    }

    /**
     * These four getters feed CamTargetView's image-position formula b + a / h².
     */
    double getAx() {
        return selected.ax;
    }

    double getBx() { return selected.bx; }

    double getAy() {
        return selected.ay;
    }

    double getBy() { return selected.by; }
}
