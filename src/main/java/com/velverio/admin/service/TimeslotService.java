/*
 * Stores and reads timeslots tied to sectors, and finds which sector a location lies in. The write
 * methods turn DTOs or predefined slot templates into Timeslot entities and save them one at a
 * time, reporting the outcome through an AuthResponse rather than throwing. getTimeSlotByDate asks
 * SectorService for every sector name, tests the location against each sector's stored shape with
 * isLocationWithinShape, and queries timeslots for the first sector that matches. Shapes are JSON
 * held on the sector, parsed with Jackson and tested with java.awt.geom, with longitude as x and
 * latitude as y.
 */
package com.velverio.admin.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.admin.dto.TimeslotDTO;
import com.velverio.admin.entity.PredefTimeslot;
import com.velverio.admin.entity.Sector;
import com.velverio.admin.entity.Timeslot;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.SectorRepository;
import com.velverio.admin.repository.TimeslotRepository;

import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.sql.Date;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TimeslotService {
    @Autowired
    private TimeslotRepository timeslotRepository;
    @Autowired
    private SectorRepository sectorRepository;
    @Autowired
    private SectorService sectorService;

    /**
     * Every DTO is converted before any save, so an unresolvable sector fails the whole batch with
     * nothing written, while a failure during saving stops at that slot. Either way the message
     * carries only the exception's hash code, not its text.
     */
    public AuthResponse saveTimeslots(List<TimeslotDTO> timeslotDTOs) {
        AuthResponse authResponse = new AuthResponse();
        try{
            List<Timeslot> timeslots = timeslotDTOs.stream().map(this::convertToEntity).collect(Collectors.toList());
            // The map is lazy, so the collect is what actually runs saveTimeslot for each entry;
            // the resulting list is discarded.
            timeslots.stream().map(this::saveTimeslot).collect(Collectors.toList());
            authResponse.setSuccessful(true);
            authResponse.setMessage("Timeslots Added Successfully");
        } catch (Exception e) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("An Issue Occured, Try Again Later (" + e.hashCode() + ")");
        }
        return authResponse;
    }
    /**
     * Always returns 0, and the batch methods discard it.
     */
    public Integer saveTimeslot(Timeslot timeslot) {
        timeslotRepository.save(timeslot);
        return 0;
    }

    /**
     * Follows the same path as saveTimeslots; convertToEntity carries each DTO's id over, so
     * entries with an id are saved against that existing id rather than as new rows.
     */
    public AuthResponse updateTimeslot(List<TimeslotDTO> timeslotDTOs){
        AuthResponse authResponse = new AuthResponse();
        try{
            List<Timeslot>  timeslots = timeslotDTOs.stream().map(this::convertToEntity).collect(Collectors.toList());
            timeslots.stream().map(this::saveTimeslot).collect(Collectors.toList());
            authResponse.setSuccessful(true);
            authResponse.setMessage("Timeslots Saved Successfully");
        } catch(Exception e) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("An Issue Occured, Try Again Later (" + e.hashCode() + ")");
        }
        return authResponse;

    }
    public AuthResponse addPredefs(Date date, String name, List<PredefTimeslot> predefTimeslot){
        AuthResponse authResponse = new AuthResponse();
        Long id = sectorRepository.findByName(name).orElse(null).getId();
        try{
            predefTimeslot.forEach(predef -> {
                Timeslot timeslot = new Timeslot();
                // A Sector holding only the id serves as the timeslot's sector reference; the same
                // id and date go on every slot built from the templates.
                Sector sector = new Sector();
                sector.setId(id);
                timeslot.setDate(date);
                timeslot.setFrom(predef.getFrom());
                timeslot.setTo(predef.getTo());
                timeslot.setMax(predef.getMax());
                timeslot.setSector(sector);
                // Each save runs inside the loop, so a failure partway marks the response
                // unsuccessful, but the catch does nothing to undo slots already saved.
                timeslotRepository.save(timeslot);
            });
            authResponse.setSuccessful(true);
            authResponse.setMessage("Timeslots Saved Successfully");
        } catch(Exception e) {
            authResponse.setSuccessful(false);
            System.out.println(e.getLocalizedMessage());
            System.out.println(e.getMessage());
            authResponse.setMessage("An Issue Occured, Try Again Later (" + e.hashCode() + ")");
        }
        return authResponse;
    }
    public void deleteTimeslot(Long id) {
        timeslotRepository.deleteById(id);
    }

    public List<TimeslotDTO> getTimeslotByDateAndName(Date date, String name) {
        return timeslotRepository.findByDateAndName(date, name).stream().map(this::convertToDTO).collect(Collectors.toList());
    }
    /**
     * Returns null, not an exception, for an unknown id.
     */
    public TimeslotDTO getTimeslotById(Long id) {
        Timeslot timeslot = timeslotRepository.findById(id).orElse(null);
        return timeslot != null ? convertToDTO(timeslot) : null;
    }

    public List<TimeslotDTO> getAllTimeslots() {
        List<Timeslot> timeslots = timeslotRepository.findAll();
        return timeslots.stream().map(this::convertToDTO).collect(Collectors.toList());
    }

    private Timeslot convertToEntity(TimeslotDTO timeslotDTO) {
        Timeslot timeslot = new Timeslot();
        timeslot.setId(timeslotDTO.getId());
        timeslot.setDate(timeslotDTO.getDate());
        timeslot.setFrom(timeslotDTO.getFrom());
        timeslot.setTo(timeslotDTO.getTo());
        timeslot.setMax(timeslotDTO.getMax());
        // An unknown sector id throws, so the caller reports a failure before anything is saved.
        timeslot.setSector(sectorRepository.findById(timeslotDTO.getSector()).orElseThrow());
        return timeslot;
    }

    private TimeslotDTO convertToDTO(Timeslot timeslot) {
        TimeslotDTO timeslotDTO = new TimeslotDTO();
        timeslotDTO.setId(timeslot.getId());
        timeslotDTO.setDate(timeslot.getDate());
        timeslotDTO.setFrom(timeslot.getFrom());
        timeslotDTO.setTo(timeslot.getTo());
        timeslotDTO.setMax(timeslot.getMax());
        timeslotDTO.setSector(timeslot.getSector().getId());
        return timeslotDTO;
    }

    /**
     * Sectors are checked in the order getAllSectorNames returns them, and the first containing
     * sector wins, so overlapping shapes resolve by that order. With no match the result is an
     * empty list and the timeslot repository is not queried.
     */
    public List<Timeslot> getTimeSlotByDate(Date date, String location) throws JsonProcessingException {
        List<String> sectors = sectorService.getAllSectorNames();
        String sectorIn = null;
        System.out.println(sectors);
        for (String sector : sectors) {
            if (isLocationWithinShape(location, sector)) {
                sectorIn = sector;
                break;
            }
        }
        System.out.println(sectorIn);
        if (sectorIn == null) {
            System.out.println(Collections.<Timeslot>emptyList());
            return Collections.emptyList();
        }
        List<Timeslot> list = timeslotRepository.findTimeslotsWithExceededMax(date, sectorIn);
        System.out.println(list);
        return list;
    }

    /**
     * location must be a JSON object with the keys lat and long, while shape points use lat and
     * lng instead. The type is matched case-insensitively. An unknown sector name, or a type other
     * than polygon, rectangle or polyline, gives false.
     */
    public boolean isLocationWithinShape(String location, String sectorName) throws JsonProcessingException {
        Sector sector = sectorService.getSectorByName(sectorName);
        if (sector == null) {
            return false;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Double> locationMap = objectMapper.readValue(location, Map.class);
        double lat = locationMap.get("lat");
        double lng = locationMap.get("long");
        String shapeType = sector.getType();
        String shapeData = sector.getSector();

        switch (shapeType.toLowerCase()) {
            case "polygon":
                List<Map<String, Double>> polygon = objectMapper.readValue(shapeData, List.class);
                return isPointInPolygon(lat, lng, polygon);
            case "rectangle":
                Map<String, Map<String, Double>> rectangle = objectMapper.readValue(shapeData, Map.class);
                return isPointInRectangle(lat, lng, rectangle);
            case "polyline":
                List<Map<String, Double>> polyline = objectMapper.readValue(shapeData, List.class);
                return isPointNearPolyline(lat, lng, polyline);
            default:
                return false;
        }
    }
    /**
     * Points are joined in list order and the path is closed back to the first point, then tested
     * with Path2D's default non-zero winding rule, so the ring's direction does not matter for a
     * simple polygon.
     */
    private boolean isPointInPolygon(double lat, double lng, List<Map<String, Double>> polygon) {
        Path2D path = new Path2D.Double();
        boolean first = true;
        for (Map<String, Double> point : polygon) {
            if (first) {
                path.moveTo(point.get("lng"), point.get("lat"));
                first = false;
            } else {
                path.lineTo(point.get("lng"), point.get("lat"));
            }
        }
        path.closePath();
        return path.contains(lng, lat);
    }

    private boolean isPointInRectangle(double lat, double lng, Map<String, Map<String, Double>> rectangle) {
        Map<String, Double> northEast = rectangle.get("northEast");
        Map<String, Double> southWest = rectangle.get("southWest");

        // Built from the southWest corner, with the longitude and latitude spans as width and
        // height; for southWest (lat 10, lng 20) and northEast (lat 11, lng 22) that gives x 20, y
        // 10, width 2, height 1. A point on the west or south edge counts as inside, one on the
        // east or north edge does not, and a span of zero or less contains nothing.
        Rectangle2D rect = new Rectangle2D.Double(
                southWest.get("lng"),
                southWest.get("lat"),
                northEast.get("lng") - southWest.get("lng"),
                northEast.get("lat") - southWest.get("lat")
        );

        return rect.contains(lng, lat);
    }

    private boolean isPointNearPolyline(double lat, double lng, List<Map<String, Double>> polyline) {
        // The threshold is in raw coordinate degrees and is compared directly against the
        // Euclidean distance in lat/lng space.
        double threshold = 0.0001; // Adjust this value based on your needs

        // Consecutive points form segments, so a polyline of fewer than two points never matches.
        for (int i = 0; i < polyline.size() - 1; i++) {
            Map<String, Double> start = polyline.get(i);
            Map<String, Double> end = polyline.get(i + 1);

            if (isPointNearLineSegment(lat, lng,
                    start.get("lat"), start.get("lng"),
                    end.get("lat"), end.get("lng"),
                    threshold)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPointNearLineSegment(double px, double py, double x1, double y1, double x2, double y2, double threshold) {
        double dx = x2 - x1;
        double dy = y2 - y1;

        // A zero-length segment would divide by zero below, so it is measured as a single point.
        if (dx == 0 && dy == 0) {
            return distance(px, py, x1, y1) <= threshold;
        }

        // t is the point's projection onto the segment as a fraction of its length, and clamping
        // it to 0..1 keeps the nearest point on the segment itself. For a segment from (0,0) to
        // (0,2) and the point (0.00005,1), t = 2/4 = 0.5, the closest point is (0,1), and the
        // distance 0.00005 is within 0.0001.
        double t = ((px - x1) * dx + (py - y1) * dy) / (dx * dx + dy * dy);

        t = Math.max(0, Math.min(1, t));

        double closestX = x1 + t * dx;
        double closestY = y1 + t * dy;

        return distance(px, py, closestX, closestY) <= threshold;
    }

    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }
}
