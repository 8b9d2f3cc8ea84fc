/*
 * Thin wrapper over MachinePointRepository for saving and listing machine points and for summing
 * them; the repository arrives by constructor injection.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.MachinePoint;
import com.velverio.admin.repository.MachinePointRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MachinePointService {

    private final MachinePointRepository machinePointRepository;

    @Autowired
    public MachinePointService(MachinePointRepository machinePointRepository){
        this.machinePointRepository = machinePointRepository;
    }

    public MachinePoint save(MachinePoint machinePoint){
        return machinePointRepository.save(machinePoint);
    }

    public List<MachinePoint> getAllMachinePoints(){
        return machinePointRepository.findAll();
    }

    /**
     * Passes id to the repository's sumPointsByUserId and returns its Integer result unchanged.
     */
    public Integer sumMachinePointById(Long id){
        return machinePointRepository.sumPointsByUserId(id);
    }
}
