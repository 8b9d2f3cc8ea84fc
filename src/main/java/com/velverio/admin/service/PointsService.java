/*
 * Builds a user's points picture: totals earned by home pickup, by machine and by drop-off, the
 * total redeemed, and the balance stored on the user. It also lists past redemptions together with
 * the merchant's brand name and image. The earned sums come from the other point services, and the
 * redeemed total and redemption rows come from RedeemRepository.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.Redeem;
import com.velverio.admin.entity.RedeemDetails;
import com.velverio.admin.entity.User;
import com.velverio.admin.repository.RedeemRepository;
import com.velverio.admin.repository.UserRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PointsService {

    @Autowired
    private PickUpService pickUpService;
    @Autowired
    private DropoffPointService dropOffPointService;
    @Autowired
    private MachinePointService machinePointService;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private RedeemRepository redeemRepository;

    public Map<String, Integer> getPointSummary(Long id) {
        Map<String, Integer> pointsSummary = new HashMap<>();
        // get() throws NoSuchElementException when no user has this id, before any sum is queried.
        User usr = userRepository.findById(id).get();
        Integer home = pickUpService.sumHomePointById(id);
        Integer machine = machinePointService.sumMachinePointById(id);
        Integer dropoff = dropOffPointService.sumDropOffPointById(id);
        Integer redeem = redeemRepository.findTotalRedeemsByUserId(id);
        // The available figure is read from the stored user field, not computed from the sums, so
        // it need not equal earned minus redeemed.
        Integer available = usr.getAvailablePoints();


        // Each sum may come back null, as a SQL SUM over no rows does, so a missing figure is
        // reported as 0; e.g. a user with only a 50-point pickup gets home 50 and every other sum
        // 0.
        if (home == null) home = 0;
        if (machine == null) machine = 0;
        if (dropoff == null) dropoff = 0;
        if (available == null) available = 0;
        if (redeem == null) redeem = 0;

        pointsSummary.put("home", home);
        pointsSummary.put("machine", machine);
        pointsSummary.put("dropoff", dropoff);
        pointsSummary.put("redeem", redeem);
        pointsSummary.put("available", available);

        return  pointsSummary;

    }


    public List<RedeemDetails> getPointRedeem(Long userID) {
        return redeemRepository.findRedeemDetailsByUserId(userID)
                .stream()
                .map(this::convertToRedeemDetails)
                .collect(Collectors.toList());
    }

    /**
     * Flattens a redemption into points, date, brand name and brand image; a redemption with no
     * merchant makes this throw NullPointerException.
     */
    public RedeemDetails convertToRedeemDetails(Redeem redeem) {
        return new RedeemDetails(
                redeem.getPoints(),
                redeem.getRedeemDate(),
                redeem.getMerchant().getBrandName(),
                redeem.getMerchant().getBrandImage()
        );
    }

}
